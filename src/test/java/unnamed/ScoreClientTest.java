package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import stub.StubServer;

/** The score client's signing and its reading of the service's answers. */
public class ScoreClientTest {

    @Test
    public void signsTheSortedParametersWithHmacSha1() {
        Signer signer = new Signer();
        signer.setKey("key");
        signer.setMessage("The quick brown fox jumps over the lazy dog");
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=", signer.sign()); // RFC 2104 example, base64

        Hashtable params = new Hashtable();
        params.put("version", "1.0");
        params.put("apiKey", "spiral-affair-key");
        params.put("timeStamp", Validator.getTimeStamp());
        params.put("name", "SpiralAffair");
        Map<String, String> same = new TreeMap<>(params);
        assertEquals(StubServer.sign("spiral-affair-secret", same), Validator.sign("spiral-affair-secret", params));
    }

    @Test
    public void readsTheScoresOfAnAnswer() {
        ItemList list = new ResponseParser().parse("{\"app42\":{\"response\":{\"success\":true,\"games\":{\"game\":{\"name\":\"G\","
                + "\"scores\":{\"score\":[{\"userName\":\"ann\",\"value\":1200.0,\"rank\":1},{\"userName\":\"b\\\"o\\u0062\",\"value\":30,\"rank\":2}]}}}}}}");
        assertEquals(2, list.getItems().size());
        Hashtable second = (Hashtable) list.getItems().elementAt(1);
        assertEquals("b\"ob", second.get("userName"));
        assertEquals("30", second.get("value"));
        assertEquals("2", second.get("rank"));
        ItemList one = new ResponseParser().parse("{\"app42\":{\"response\":{\"games\":{\"game\":{\"scores\":{\"score\":{\"userName\":\"ann\",\"value\":5}}}}}}}");
        assertEquals(1, one.getItems().size());
    }

    @Test
    public void anErrorAnswerBecomesAnAppException() {
        try {
            new ResponseParser().parse("{\"app42Fault\":{\"httpErrorCode\":401,\"appErrorCode\":1401,\"message\":\"UnAuthorized Access\",\"details\":\"no\"}}");
            fail();
        } catch (AppException e) {
            assertEquals("UnAuthorized Access: no", e.getMessage());
        }
    }
}
