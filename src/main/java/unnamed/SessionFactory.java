package unnamed;

/**
 * The score service's session: where the service is (the base URL, from the suite's settings).
 */
public final class SessionFactory {
    private static SessionFactory instance;

    String endpoint;

    public static SessionFactory getInstance() {
        if (instance == null) {
            instance = new SessionFactory();
        }
        return instance;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
