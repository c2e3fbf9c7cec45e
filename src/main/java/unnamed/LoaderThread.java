package unnamed;

final class LoaderThread extends Thread {

    LoaderThread(GameCanvas loader) {
        this.loader = loader;
    }

    public final void run() {
        GameCanvas.saveAndReset(loader);
    }

    private final GameCanvas loader;
}
