/*
 * Thread whose run passes its stored GameCanvas to the static GameCanvas.sendScore.
 */
package unnamed;

final class LoaderThread extends Thread {

    LoaderThread(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public final void run() {
        GameCanvas.sendScore(gameCanvas);
    }

    private final GameCanvas gameCanvas;
}
