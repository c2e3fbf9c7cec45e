package unnamed;

/**
 * The score service's upload client; the game uploads nothing, so it only keeps its credentials.
 */
public final class Uploader {
    private String apiKey;
    private String secretKey;
    private String endpoint;

    public Uploader(String apiKey, String secretKey, String endpoint) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.endpoint = endpoint;
    }
}
