package standin.octoprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fr.braratec.octodroid.api.server.octoprint.model.connection.Options;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer;
import fr.braratec.octodroid.tool.MoshiTool;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's own models read the OctoPrint stand-in's answers: the printer state after a connect
 * and a target set, the connection options, and a started job's progress.
 */
public class OctoPrintStandInModelTest {

    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private static final MediaType JSON = MediaType.get("application/json");

    private final OkHttpClient client = new OkHttpClient();

    private OctoPrintStandIn server;

    @Before
    public void start() throws IOException {
        server = new OctoPrintStandIn(KEY);
        server.start(0);
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    private String call(final String path, final RequestBody post) throws IOException {
        final Request.Builder request = new Request.Builder().url(server.getBaseUrl() + "/" + path).header("X-Api-Key", KEY);
        if (post != null) {
            request.post(post);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            assertTrue(path + " answered " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    @Test
    public void modelsReadPrinterConnectionAndJobAnswers() throws Exception {
        call("api/connection", RequestBody.create("{\"command\":\"connect\",\"port\":\"VIRTUAL\"}", JSON));
        call("api/printer/tool", RequestBody.create("{\"command\":\"target\",\"targets\":{\"tool0\":205}}", JSON));

        final Printer printer = MoshiTool.getMoshi().adapter(Printer.class).fromJson(call("api/printer", null));
        assertNotNull(printer);
        assertEquals("Operational", printer.getState().getText());
        assertTrue(printer.getState().getFlags().getOperational());
        assertEquals(205.0, printer.getTemperature().getTool0().getTarget(), 0.0);

        final String connection = call("api/connection", null);
        final String options = connection.substring(connection.indexOf("\"options\":") + "\"options\":".length(),
                connection.length() - 1);
        final Options parsed = MoshiTool.getMoshi().adapter(Options.class).fromJson(options);
        assertArrayEquals(new String[]{"/dev/ttyACM0", "VIRTUAL"}, parsed.getPorts());

        final StringBuilder gcode = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            gcode.append("G1 X").append(i % 200).append('\n');
        }
        call("api/files/local", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "cube.gcode", RequestBody.create(gcode.toString(), MediaType.get("application/octet-stream")))
                .addFormDataPart("print", "true")
                .build());
        Thread.sleep(1500);
        final JobModel job = MoshiTool.getMoshi().adapter(JobModel.class).fromJson(call("api/job", null));
        assertEquals("Printing", job.getState());
        assertEquals("cube.gcode", job.getJob().getFile().getName());
        assertTrue(job.getProgress().getCompletion() > 0.0 && job.getProgress().getCompletion() < 100.0);
    }
}
