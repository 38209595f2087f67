package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The FingerprintBundle class.
 */
public final class FingerprintBundle {

    /**
     * The full encoded data.
     */
    @NonNull
    public final byte[] data;

    /**
     * The name of the bundle.
     */
    @Nullable
    public String name;

    /**
     * The list of fingerprints in the bundle.
     */
    @Nullable
    public ArrayList<byte[]> fingerprints;

    /**
     * Creates a new fingerprint bundle based on a byte array.
     *
     * @param data the byte array data
     */
    public FingerprintBundle(@NonNull byte[] data) {
        this.data = data;
    }

    /**
     * Creates a new fingerprint bundle with a given name and fingerprints.
     *
     * @param name the name of the bundle
     * @param data the encoded data of the bundle
     * @param fingerprints the fingerprints of the bundle
     */
    public FingerprintBundle(@NonNull String name, @NonNull byte[] data, @NonNull List<byte[]> fingerprints) {
        this.data = data;

        this.name = name;

        // Each fingerprint is copied so later changes to the caller's arrays do not alter this
        // bundle.
        this.fingerprints = new ArrayList<>(fingerprints.size());

        for (byte[] fingerprint : fingerprints) {
            this.fingerprints.add(Arrays.copyOf(fingerprint, fingerprint.length));
        }
    }

    /**
     * Create a new bundle with given name and fingerprints.
     * @param name the name of the bundle.
     * @param fingerprints the fingerprints to include.
     * @return a new fingerprint bundle with a given name and fingerprints.
     * @throws IOException thrown on streaming error.
     */
    @NonNull
    public static FingerprintBundle create(String name, List<byte[]> fingerprints) throws IOException {

        // Sorts the caller's list in place; the order fixes the encoded bytes, so equal sets give
        // equal data and thus equal bundles.
        Collections.sort(fingerprints, new ByteArrayComparator(0));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);

        // Layout: modified-UTF name, int count, then for each fingerprint an int length followed
        // by its bytes. Two 32-byte entries named "a" take 2+1+4+2*(4+32) = 79 bytes.
        dos.writeUTF(name);
        dos.writeInt(fingerprints.size());

        for (byte[] fingerprint : fingerprints) {
            dos.writeInt(fingerprint.length);
            dos.write(fingerprint);
        }

        dos.flush();

        return new FingerprintBundle(name, byteArrayOutputStream.toByteArray(), fingerprints);
    }

    /**
     * Decodes the fingerprint data.
     *
     * @throws IOException an IO exception.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public final void decode() throws IOException {

        // A non-null name marks the data as already decoded, so repeated calls do no work.
        if (name != null) {
            return;
        }

        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));

        name = dataInputStream.readUTF();

        int numberOfFingerprints = dataInputStream.readInt();

        fingerprints = new ArrayList<>(numberOfFingerprints);

        for (int i = 0; i < numberOfFingerprints; i++) {

            int size = dataInputStream.readInt();

            byte[] sha256 = new byte[size];

            // A single read may return fewer bytes than asked; a short read throws instead of
            // keeping a partial fingerprint.
            if (dataInputStream.read(sha256) != size) {
                throw new IllegalStateException("Could not read fingerprint");
            }

            fingerprints.add(sha256);
        }
    }

    /**
     * Override equals method.
     * @param objToCompare the other object to compare.
     * @return true if equals, else false.
     */
    @Override
    public final boolean equals(Object objToCompare) {

        // Equality and hash use only the encoded bytes, never the decoded name or list.
        if (this == objToCompare) {
            return true;
        }

        if (objToCompare == null || FingerprintBundle.class != objToCompare.getClass()) {
            return false;
        }

        FingerprintBundle that = (FingerprintBundle) objToCompare;
        return Arrays.equals(data, that.data);
    }

    /**
     * Override hashcode method.
     * @return the hash code.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }
}
