/*
 * LottieDrawable.c task that, when run, limits the drawable's playback to the frames between two
 * named markers, passing clipToMarkers through as the flag for that range.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieFrameRangeTask implements LottieDrawable.c {
    public final boolean clipToMarkers;
    public final LottieDrawable drawable;
    public final String endMarker;
    public final String startMarker;

    public LottieFrameRangeTask(LottieDrawable lottieDrawable, String str, String str2, boolean z) {
        this.drawable = lottieDrawable;
        this.startMarker = str;
        this.endMarker = str2;
        this.clipToMarkers = z;
    }

    @Override // com.airbnb.lottie.LottieDrawable.c
    public final void run() {
        int i = LottieDrawable.RESTART;
        // The marker names are passed through as stored; nothing is looked up until run is called.
        this.drawable.setMinAndMaxFrame(this.startMarker, this.endMarker, this.clipToMarkers);
    }
}
