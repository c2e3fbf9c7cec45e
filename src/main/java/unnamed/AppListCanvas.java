/*
 * Shows a full-screen grid of downloadable apps plus a details view, fetching the list and then
 * each icon one at a time through an HttpFetcher, with onResponse turning each response into list
 * data or an icon. screenState drives every input handler and paint: 0 shows a wait or error
 * message, 1 the icon grid, 2 the details of selectedIndex, and 3 a fixed notice. A single-record
 * RecordStore holds a value compared against recordKey to choose between fetching afresh and
 * rebuilding from DataStorage, where onResponse caches list fields and icons. Back and Download
 * soft keys hand control to previousScreen or to platformRequest with the selected app URL.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

final class AppListCanvas extends Canvas {

    private Canvas previousScreen;
    private int width;
    private int height;
    private int rowIndex;
    private int scrollY;
    /**
     * Passed to every fetch and switched on in onResponse: 1 while the list is requested, 2 once
     * it is parsed and icons are requested.
     */
    private int loadStage = 1;
    private int rowCount = 1;
    private int columnCount = 1;
    private String storeUrl = null;
    private int itemCount;
    private Image loadingImage;
    private Image[] itemImages;
    private Image ringImage;
    private Image circleImage;
    private Image focusImage;
    /**
     * 0 wait or error screen, 1 icon grid, 2 details of the selected item, 3 the "Coming soon..."
     * notice; each input handler and paint branches on it.
     */
    private int screenState = 0;
    private int backX;
    private int backY;
    private int softKeyX;
    private int softKeyY;
    private int scrollOffset = 0;
    /**
     * Top-left corner of each icon slot; itemY is shifted in place to scroll the grid.
     */
    private int[] itemX;
    private int[] itemY;
    /**
     * Index of the icon currently being fetched; advanced after each stage-2 response whether
     * decoding worked or not.
     */
    private int loadIndex = 0;
    /**
     * minScrollY is the first row's resting y, so UP scrolling stops once itemY[0] reaches it;
     * maxScrollY is the starting scrollY, the upper bound for details text and the value it is
     * reset to on entering details.
     */
    private int minScrollY;
    private int maxScrollY;
    private String[] descriptions;
    private String[] imageUrls;
    private String[] titles;
    private String[] appUrls;
    private RecordStore recordStore = null;
    private int selectedIndex = 0;
    /**
     * Compared with the stored record to decide whether to refetch; written back when leaving from
     * the wait screen or when the list count is rejected.
     */
    private String recordKey = "3";
    private boolean loaded = false;
    private TextRenderer textRenderer;
    private DataStorage dataStorage;
    private boolean wideLayout = false;
    private HttpFetcher responseLoader;
    private boolean hasError = false;
    private String errorMessage = "Connection Error";
    private int backgroundColor;
    private int textColor;
    private int barColor;
    private int panelColor;
    private int buttonColor;
    private MIDlet midlet;
    /**
     * Icon centres, around which the loading ring and its dot are drawn.
     */
    private int[] centerXs;
    private int[] centerYs;
    private int animX = 0;
    private int animPrevX = 0;
    /**
     * Recomputed by each paint of state 2 from where the description ends; read by DOWN handling.
     */
    private boolean canScrollDown = false;
    private int pressedIndex = -1;
    private boolean pendingFlag = false;
    private int angleStep = 1;
    /**
     * Degrees of the dot on the loading ring, shared by all placeholders, so it advances once per
     * placeholder per paint.
     */
    private int angle = 0;
    /**
     * The ring image is drawn ringOffset up and left of a centre; the dot orbits at ringRadius.
     */
    private int ringOffset = 20;
    private int ringRadius = 15;
    private int ringX;
    private int ringY;

    /**
     * Copies the size of the given canvas, loads the four bundled images, positions the soft keys,
     * then either starts the list fetch or rebuilds from DataStorage. Image load failures only
     * print a trace and leave those images null.
     */
    public AppListCanvas(String baseUrl, Canvas canvas, MIDlet midlet, String key) {
        this.setFullScreenMode(true);
        this.previousScreen = canvas;
        Platform.setup(this.previousScreen);
        // The suffix appended to baseUrl depends on whether Platform.name is "nokia".
        String storeName = (Platform.name).compareTo("nokia") == 0 ? "ovi" : "getjar";
        this.recordKey = key;
        this.midlet = midlet;
        this.storeUrl = baseUrl + storeName;
        this.loadStage = 1;
        this.textRenderer = new TextRenderer();
        this.dataStorage = new DataStorage();
        this.responseLoader = new HttpFetcher(this);
        this.height = this.previousScreen.getHeight();
        this.width = this.previousScreen.getWidth();
        try {
            this.ringImage = Image.createImage("/ring.png");
            this.circleImage = Image.createImage("/circle.png");
            this.loadingImage = Image.createImage("/loading.png");
            this.focusImage = Image.createImage("/focus.png");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Details text starts 12% down; a 240x320 screen gives 38, while a 360x640 screen counts
        // as wide and gives 320 so the panel sits under the grid.
        this.scrollY = 12 * this.height / 100;
        this.softKeyX = 3 * this.width / 100;
        this.softKeyY = this.height - Font.getDefaultFont().getHeight();
        // The right key is right-aligned by the measured width of "Back"; the left sits at 3% of
        // the width; both share the line one font height above the bottom.
        this.backX = this.width - TextRenderer.measure("Back");
        this.backY = this.height - Font.getDefaultFont().getHeight();
        if (this.width > 300 && this.height > 600) {
            this.wideLayout = true;
            this.scrollY = 50 * this.height / 100;
        }
        this.maxScrollY = this.scrollY;
        try {
            this.recordStore = RecordStore.openRecordStore("Save", true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fetch a fresh list on first run or when the stored key matches; otherwise use the cached list
            if (this.recordStore.getNumRecords() == 0 || this.loadRecord().compareTo(key) == 0) {
                this.responseLoader.fetch(this.storeUrl, this.loadStage);
                return;
            }
            // Otherwise the stored value is parsed, incremented and written back before the cache
            // is used; a non-numeric value makes parseInt throw NumberFormatException.
            this.saveRecord(Integer.toString(Integer.parseInt(this.loadRecord()) + 1));
            this.loadFromStore();
            return;
        }
        catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours are passed unchanged to Graphics.setColor, so they are 0xRRGGBB ints.
     */
    public final void setButtonColor(int color) {
        this.buttonColor = color;
    }

    public final void setTextColor(int color) {
        this.textColor = color;
    }

    public final void setPanelColor(int color) {
        this.panelColor = color;
    }

    public final void setBarColor(int color) {
        this.barColor = color;
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Keeps one record: adds record 1 when the store is empty, otherwise overwrites record 1, then
     * closes the store. Store exceptions are printed and swallowed.
     */
    private void saveRecord(String value) {
        try {
            byte[] bytes = value.getBytes();
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(bytes, 0, bytes.length);
            } else {
                this.recordStore.setRecord(1, bytes, 0, bytes.length);
            }
            this.recordStore.closeRecordStore();
            return;
        }
        catch (RecordStoreException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns record 1 decoded with the default charset, or "" when the store is empty or reading
     * fails; each loop pass reads the same record, so the last read wins.
     */
    private String loadRecord() {
        String result = "";
        try {
            for (int i = 0; i < this.recordStore.getNumRecords(); ++i) {
                if (this.recordStore.getNumRecords() == 0) {
                    return null;
                }
                byte[] bytes = this.recordStore.getRecord(1);
                result = new String(bytes, 0, bytes.length);
            }
            return result;
        }
        catch (RecordStoreException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Report the size captured from previousScreen in the constructor rather than this canvas's
     * own size.
     */
    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Allocates the per-item arrays (dropping any icons already held), computes icon positions,
     * starts icon loading when the record check allows, and switches to state 1. Needs
     * loadingImage and itemCount of at least 1, since it reads itemY[0].
     */
    private void layoutItems() {
        this.rowIndex = 0;
        int slotX = this.width;
        int column = 0;
        this.centerXs = new int[this.itemCount];
        this.centerYs = new int[this.itemCount];
        this.itemImages = new Image[this.itemCount];
        this.itemX = new int[this.itemCount];
        this.itemY = new int[this.itemCount];
        // Columns are how many icon widths fit, minus one, capped at 3: width 240 with 60-px icons
        // gives 4, then 3. A first result of 0 or 1 takes the single-column branch.
        this.columnCount = this.width / this.loadingImage.getWidth();
        if (this.columnCount > 1) {
            --this.columnCount;
            if (this.columnCount > 3) {
                this.columnCount = 3;
            }
            // Rows round up: 7 items in 3 columns give 2 + 1 = 3.
            this.rowCount = this.itemCount / this.columnCount;
            if (this.itemCount % this.columnCount != 0) {
                ++this.rowCount;
            }
            for (int i = 0; i < this.itemCount; ++i) {
                if (column > this.columnCount - 1) {
                    column = 0;
                    ++this.rowIndex;
                }
                // Column centres fall at 1/6, 3/6 and 5/6 of the width; case 1 relies on slotX
                // still holding case 0's value from the same row. Width 240, 3 columns, 60-px
                // icons: slotX 80, 240, 400 give itemX 10, 90, 170; with two columns slotX 120 and
                // 360 give 30 and 150.
                switch (column) {
                    case 0: {
                        slotX = this.width / this.columnCount;
                        break;
                    }
                    case 1: {
                        slotX *= 3;
                        break;
                    }
                    case 2: {
                        slotX = this.width / this.columnCount * 5;
                        break;
                    }
                }
                // Shift binds looser than minus, so this is (slotX - iconWidth) / 2, centring the
                // icon on slotX / 2.
                this.itemX[i] = slotX - this.loadingImage.getWidth() >> 1;
                // Rows are spaced icon height plus 20 px, starting half an icon down; 60-px icons
                // give y 30, 110, 190.
                this.itemY[i] = this.rowIndex * (this.loadingImage.getHeight() + 20) + (this.loadingImage.getHeight() >> 1);
                this.centerXs[i] = this.itemX[i] + this.loadingImage.getWidth() / 2;
                this.centerYs[i] = this.itemY[i] + this.loadingImage.getHeight() / 2;
                ++column;
            }
        } else {
            // slotX is still the full width here, so each icon is centred horizontally, one per
            // row.
            this.columnCount = 1;
            this.rowCount = this.itemCount;
            for (int i = 0; i < this.itemCount; ++i) {
                this.itemX[i] = slotX - this.loadingImage.getWidth() >> 1;
                this.itemY[i] = this.rowIndex * (this.loadingImage.getHeight() + 20) + (this.loadingImage.getHeight() >> 1);
                ++this.rowIndex;
                this.centerXs[i] = this.itemX[i] + this.loadingImage.getWidth() / 2;
                this.centerYs[i] = this.itemY[i] + this.loadingImage.getHeight() / 2;
            }
        }
        try {
            // Same check as the constructor: icons are fetched only on a fresh list fetch;
            // otherwise loadFromStore fills them from the cache.
            if (this.recordStore.getNumRecords() == 0 || this.loadRecord().compareTo(this.recordKey) == 0) {
                this.loadCurrentImage();
            }
        }
        catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        }
        this.screenState = 1;
        this.loaded = true;
        // The unscrolled y of the first row, used as the UP scrolling limit.
        this.minScrollY = this.itemY[0];
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        switch (this.screenState) {
            case 0: {
                // Stores recordKey, the value the constructor compares against, before returning.
                if (x > this.width >> 1 && x < this.width && y > this.backY - 5) {
                    this.saveRecord(this.recordKey);
                    Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                }
                break;
            }
            case 1: {
                for (int i = 0; i < this.itemCount; ++i) {
                    // Strict bounds, so a tap on an icon's edge pixel selects nothing.
                    if (x <= this.itemX[i] || x >= this.itemX[i] + this.loadingImage.getWidth() || y <= this.itemY[i] || y >= this.itemY[i] + this.loadingImage.getHeight()) continue;
                    this.selectedIndex = i;
                    // A tapped icon is always selected, but opens details only once the list is
                    // loaded and outside the wide layout, where the details panel already shows
                    // under the grid.
                    if (this.descriptions == null || !this.loaded || this.wideLayout) continue;
                    this.screenState = 2;
                }
                // Precedence makes the bound (softKeyX + width) >> 1; width 240 and softKeyX 7
                // give 123. In the narrow layout this key ("Next") opens details from the top.
                if (!this.wideLayout && x > this.softKeyX && x < this.softKeyX + this.width >> 1 && y > this.softKeyY - 5) {
                    this.scrollY = this.maxScrollY;
                    this.screenState = 2;
                }
                if (x > this.width >> 1 && x < this.width && y > this.backY - 5) {
                    Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                }
                // In the wide layout the left key is "Download" and launches the selected app's
                // URL.
                if (!this.wideLayout || x <= this.softKeyX || x >= this.softKeyX + this.width >> 1 || y <= this.softKeyY - 5) break;
                try {
                    this.midlet.platformRequest(this.appUrls[this.selectedIndex]);
                    break;
                }
                catch (ConnectionNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 2: {
                // Download in details; platformRequest failures are only printed.
                if (x > this.softKeyX && x < this.softKeyX + this.width >> 1 && y > this.softKeyY - 5) {
                    try {
                        this.midlet.platformRequest(this.appUrls[this.selectedIndex]);
                        break;
                    }
                    catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // Back from details returns to the grid.
                if (x <= this.width >> 1) break;
                if (x >= this.width) break;
                if (y <= this.backY - 5) break;
                this.screenState = 1;
                break;
            }
            case 3: {
                if (x <= this.width >> 1) break;
                if (x >= this.width) break;
                if (y <= this.backY - 5) break;
                // Leaving the notice screen stores "0".
                this.saveRecord("0");
                Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                break;
            }
        }
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
    }

    @Override
    protected final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        int gameAction = this.previousScreen.getGameAction(keyCode);
        switch (this.screenState) {
            case 0: {
                break;
            }
            case 1: {
                // FIRE or the menu key opens details once descriptions exist, resetting text to
                // the top when the grid is loaded.
                if (gameAction == FIRE || keyCode == Platform.menuKeyCode(this)) {
                    if (this.descriptions == null) break;
                    if (this.loaded) {
                        this.scrollY = this.maxScrollY;
                    }
                    this.screenState = 2;
                    break;
                }
                if (keyCode == Platform.backKeyCode(this)) break;
                // DOWN and RIGHT advance the selection, UP and LEFT move it back; each also shifts
                // the whole grid by rowCount * 5 px (15 px with 3 rows) while the last row still
                // reaches past the screen bottom, or the first row sits above its rest position.
                if (gameAction == DOWN) {
                    if (this.selectedIndex < this.itemCount - 1) {
                        ++this.selectedIndex;
                    }
                    if (this.itemY[this.itemCount - 1] + this.loadingImage.getHeight() <= this.height) break;
                    for (int i = 0; i < this.itemCount; ++i) {
                        this.itemY[i] = this.itemY[i] - this.rowCount * 5;
                    }
                    break;
                }
                if (gameAction == UP) {
                    if (this.selectedIndex > 0) {
                        --this.selectedIndex;
                    }
                    if (this.itemY[0] >= this.minScrollY) break;
                    for (int i = 0; i < this.itemCount; ++i) {
                        this.itemY[i] = this.itemY[i] + this.rowCount * 5;
                    }
                    break;
                }
                if (gameAction == RIGHT) {
                    if (this.selectedIndex < this.itemCount - 1) {
                        ++this.selectedIndex;
                    }
                    if (this.itemY[this.itemCount - 1] + this.loadingImage.getHeight() <= this.height) break;
                    for (int i = 0; i < this.itemCount; ++i) {
                        this.itemY[i] = this.itemY[i] - this.rowCount * 5;
                    }
                    break;
                }
                if (gameAction != LEFT) break;
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                }
                if (this.itemY[0] >= this.minScrollY) break;
                for (int i = 0; i < this.itemCount; ++i) {
                    this.itemY[i] = this.itemY[i] + this.rowCount * 5;
                }
                break;
            }
            case 2: {
                if (keyCode == Platform.backKeyCode(this)) break;
                // FIRE or the menu key in details launches the selected app URL.
                if (keyCode == Platform.menuKeyCode(this) || gameAction == FIRE) {
                    try {
                        this.midlet.platformRequest(this.appUrls[this.selectedIndex]);
                        break;
                    }
                    catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if (gameAction == DOWN) {
                    // DOWN moves the text 5 px up only if the last paint found it ending below 90%
                    // of the height; UP stops at maxScrollY.
                    if (!this.canScrollDown) break;
                    this.scrollY -= 5;
                    break;
                }
                if (gameAction != UP || this.scrollY >= this.maxScrollY) break;
                this.scrollY += 5;
                break;
            }
            case 3: {
                Platform.backKeyCode(this);
                break;
            }
        }
    }

    @Override
    protected final void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        int gameAction = this.previousScreen.getGameAction(keyCode);
        switch (this.screenState) {
            case 0: {
                if (keyCode != Platform.backKeyCode(this)) break;
                this.saveRecord(this.recordKey);
                Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                break;
            }
            case 1: {
                if (gameAction == FIRE || keyCode == Platform.menuKeyCode(this)) break;
                if (keyCode == Platform.backKeyCode(this)) {
                    Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                }
                break;
            }
            case 2: {
                if (keyCode == Platform.backKeyCode(this)) {
                    this.screenState = 1;
                    break;
                }
                if (keyCode == Platform.menuKeyCode(this)) break;
                break;
            }
            case 3: {
                if (keyCode != Platform.backKeyCode(this)) break;
                this.saveRecord("0");
                Display.getDisplay(this.midlet).setCurrent(this.previousScreen);
                break;
            }
        }
    }

    @Override
    protected final void keyRepeated(int keyCode) {
        super.keyPressed(keyCode);
        int gameAction = this.previousScreen.getGameAction(keyCode);
        switch (this.screenState) {
            case 2: {
                if (gameAction == DOWN) {
                    if (!this.canScrollDown) break;
                    this.scrollY -= 5;
                    break;
                }
                if (gameAction != UP || this.scrollY >= this.maxScrollY) break;
                this.scrollY += 5;
            }
        }
    }

    @Override
    protected final void paint(Graphics graphics) {
        this.repaint();
        switch (this.screenState) {
            case 1: {
                graphics.setColor(this.backgroundColor);
                graphics.fillRect(0, 0, this.width, this.height);
                // Before the list is parsed, state 1 draws only the background.
                if (this.loaded) {
                    // The focus frame is drawn 2 px up-left of the selected icon, beneath the
                    // icons.
                    graphics.drawImage(this.focusImage, this.itemX[this.selectedIndex] - 2, this.itemY[this.selectedIndex] - 2, 0);
                    graphics.setColor(this.textColor);
                    for (int i = 0; i < this.itemCount; ++i) {
                        if (this.itemImages[i] != null) {
                            graphics.drawImage(this.itemImages[i], this.itemX[i], this.itemY[i], 0);
                        } else {
                            // Placeholder with a dot circling around the ring while the icon loads
                            graphics.drawImage(this.loadingImage, this.itemX[i], this.itemY[i], 0);
                            graphics.drawImage(this.ringImage, this.centerXs[i] - this.ringOffset, this.centerYs[i] - this.ringOffset, 0);
                            // With pressedIndex at -1 the dot turns one way, wrapping from below 5
                            // to 355 degrees; otherwise the other way, wrapping above 350 to 5.
                            if (this.pressedIndex == -1) {
                                this.angle -= this.angleStep;
                                if (this.angle < 5) {
                                    this.angle = 355;
                                }
                            } else {
                                this.angle += this.angleStep;
                                if (this.angle > 350) {
                                    this.angle = 5;
                                }
                            }
                            // Trig values are multiplied by ringRadius then divided by 1000; y
                            // subtracts the sine because screen y grows downward.
                            this.ringX = this.centerXs[i] + Trig.cos(this.angle) * this.ringRadius / 1000;
                            this.ringY = this.centerYs[i] - Trig.sin(this.angle) * this.ringRadius / 1000;
                            graphics.drawImage(this.circleImage, this.ringX, this.ringY, 0);
                        }
                    }
                    this.drawBottomBar(graphics);
                    if (this.wideLayout) {
                        graphics.setColor(this.panelColor);
                        // Rounded panel from 5% to 95% of the width and 40% of the height tall,
                        // starting 2% above scrollY, holding the centred title, a rule and the
                        // description in a small font.
                        graphics.fillRoundRect(5 * this.width / 100, this.scrollY - 2 * this.height / 100, 90 * this.width / 100, 40 * this.height / 100, 20, 30);
                        graphics.setColor(this.textColor);
                        this.textRenderer.draw(graphics, this.titles[this.selectedIndex], this.width - TextRenderer.measure(this.titles[this.selectedIndex]) >> 1, this.scrollY, this.width, Font.getDefaultFont(), Graphics.LEFT);
                        graphics.drawLine(10 * this.width / 100, this.scrollY + 2 * this.height / 100 + Font.getDefaultFont().getHeight(), 90 * this.width / 100, this.scrollY + 2 * this.height / 100 + Font.getDefaultFont().getHeight());
                        this.textRenderer.draw(graphics, this.descriptions[this.selectedIndex], 10 * this.width / 100, this.scrollY + 10 * this.height / 100, this.width - 20 * this.width / 100, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), Graphics.LEFT);
                        this.drawSoftKeyLeft(graphics, "Download");
                    } else {
                        this.drawSoftKeyLeft(graphics, "Next");
                    }
                    this.drawSoftKeyRight(graphics, "Back");
                    break;
                }
                break;
            }
            case 0: {
                graphics.setColor(this.backgroundColor);
                graphics.fillRect(0, 0, this.width, this.height);
                graphics.setColor(this.textColor);
                if (this.hasError) {
                    this.textRenderer.draw(graphics, this.errorMessage, (this.width - TextRenderer.measure(this.errorMessage)) / 2, (this.height - Font.getDefaultFont().getHeight()) / 2, this.width, Font.getDefaultFont(), Graphics.LEFT);
                } else {
                    this.textRenderer.draw(graphics, "Please Wait...", (this.width - TextRenderer.measure("Please Wait...")) / 2, (this.height - Font.getDefaultFont().getHeight()) / 2, this.width, Font.getDefaultFont(), Graphics.LEFT);
                    // The dot moves right 2 px a frame and wraps at the width, trailed by dots 10
                    // and 20 px behind its previous position; the farther one shows only when
                    // animX is a multiple of 3, so it blinks.
                    if (this.animX % 3 == 0) {
                        graphics.drawImage(this.circleImage, this.animPrevX - 20, 55 * this.height / 100, 0);
                    }
                    graphics.drawImage(this.circleImage, this.animPrevX - 10, 55 * this.height / 100, 0);
                    graphics.drawImage(this.circleImage, this.animX, 55 * this.height / 100, 0);
                    if (this.animX < this.width) {
                        this.animPrevX = this.animX;
                        this.animX += 2;
                    } else {
                        this.animX = 0;
                    }
                }
                this.drawBottomBar(graphics);
                if (this.hasError) {
                    this.drawSoftKeyRight(graphics, "Back");
                    break;
                }
                this.drawSoftKeyRight(graphics, "Stop");
                break;
            }
            case 2: {
                graphics.setColor(this.backgroundColor);
                graphics.fillRect(0, 0, this.width, this.height);
                graphics.setColor(this.textColor);
                this.textRenderer.draw(graphics, this.titles[this.selectedIndex], this.width - TextRenderer.measure(this.titles[this.selectedIndex]) >> 1, this.scrollY + this.scrollOffset, this.width, Font.getDefaultFont(), Graphics.LEFT);
                graphics.drawLine(10 * this.width / 100, this.scrollOffset + this.scrollY + 2 * this.height / 100 + Font.getDefaultFont().getHeight(), 90 * this.width / 100, this.scrollOffset + this.scrollY + 2 * this.height / 100 + Font.getDefaultFont().getHeight());
                // The value draw returns is compared with 90% of the height to set canScrollDown.
                int textBottom = this.textRenderer.draw(graphics, this.descriptions[this.selectedIndex], 10 * this.width / 100, this.scrollOffset + this.scrollY + 10 * this.height / 100, this.width - 20 * this.width / 100, Font.getDefaultFont(), Graphics.LEFT);
                if (textBottom > 90 * this.height / 100) {
                    this.canScrollDown = true;
                } else {
                    this.canScrollDown = false;
                }
                // On screens taller than 400 px, scrollOffset moves the text below the icon from
                // the next frame: height 480 gives scrollY 57, and a 60-px icon gives offset 77,
                // title at 134 and icon at y 3.
                if (this.height > 400) {
                    this.scrollOffset = this.scrollY + this.loadingImage.getHeight() / 3;
                    if (this.itemImages[this.selectedIndex] != null) {
                        graphics.drawImage(this.itemImages[this.selectedIndex], 3 * this.width / 100, this.loadingImage.getHeight() - this.scrollY, 0);
                    }
                }
                this.drawBottomBar(graphics);
                this.drawSoftKeyLeft(graphics, "Download");
                this.drawSoftKeyRight(graphics, "Back");
                break;
            }
            case 3: {
                graphics.setColor(this.backgroundColor);
                graphics.fillRect(0, 0, this.width, this.height);
                graphics.setColor(this.textColor);
                this.textRenderer.draw(graphics, "Coming soon...", (this.width - TextRenderer.measure("Coming soon...")) / 2, (this.height - Font.getDefaultFont().getHeight()) / 2, this.width, Font.getDefaultFont(), Graphics.LEFT);
                this.drawBottomBar(graphics);
                this.drawSoftKeyRight(graphics, "Back");
            }
        }
    }

    /**
     * Stage 1 parses the list text; stage 2 treats the response as image bytes for item loadIndex.
     */
    public final void onResponse(String response, int stage) {
        switch (stage) {
            case 1: {
                // Count comes from the "listofitem" field; non-numeric text makes parseInt throw.
                this.itemCount = Integer.parseInt(AppListCanvas.extractField(response, "listofitem"));
                // Every listed item carries its own fields in the response, so the count cannot exceed its length
                if (this.itemCount > 0 && this.itemCount <= response.length()) {
                    this.titles = new String[this.itemCount];
                    this.imageUrls = new String[this.itemCount];
                    this.appUrls = new String[this.itemCount];
                    this.descriptions = new String[this.itemCount];
                    // Cache entries are written value first, key second; loadFromStore reads the
                    // same keys back.
                    this.dataStorage.put(Integer.toString(this.itemCount), "listlength");
                    for (int i = 0; i < this.itemCount; ++i) {
                        this.titles[i] = AppListCanvas.extractField(response, "title" + i);
                        this.imageUrls[i] = AppListCanvas.extractField(response, "imageurl" + i);
                        this.appUrls[i] = AppListCanvas.extractField(response, "appurl" + i);
                        this.descriptions[i] = AppListCanvas.extractField(response, "description" + i);
                        this.dataStorage.put(this.titles[i], "title" + i);
                        this.dataStorage.put(this.appUrls[i], "appurl" + i);
                        this.dataStorage.put(this.descriptions[i], "description" + i);
                    }
                    // The stage is set to 2 before layoutItems so its icon request uses the image
                    // stage.
                    this.loadStage = 2;
                    this.layoutItems();
                    break;
                }
                // A zero, negative or oversized count leaves the wait screen up and stores
                // recordKey.
                this.saveRecord(this.recordKey);
                break;
            }
            case 2: {
                try {
                    // Bytes come from the String body via the default charset; a failed decode
                    // leaves the slot null, so its placeholder ring keeps spinning.
                    Image image = Image.createImage(response.getBytes(), 0, response.length());
                    this.itemImages[this.loadIndex] = image;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The next icon is requested as each arrives, so icons load one at a time in item
                // order; after the last, all slots, null ones included, are cached under
                // "myimagestore" plus the index.
                ++this.loadIndex;
                if (this.loadIndex < this.itemCount) {
                    this.loadCurrentImage();
                } else {
                    for (int i = 0; i < this.itemCount; ++i) {
                        this.dataStorage.putImage("myimagestore" + i, this.itemImages[i]);
                    }
                }
                // The stored value becomes "0" after each icon response.
                this.saveRecord("0");
            }
        }
    }

    // Returns the text after "key" and one separator character, up to the next '#'
    private static String extractField(String text, String key) {
        // For text "n title0:Chess#x" and key "title0": keyIndex 2, start 2 + 6 + 1 = 9, end 14,
        // result "Chess". indexOf takes the first match, so key "title1" also matches the start of
        // "title10"; with no '#' after start, end is -1 and substring throws.
        String trimmedText = text.trim();
        String trimmedKey = key.trim();
        int keyIndex = trimmedText.indexOf(trimmedKey);
        int start = keyIndex + trimmedKey.length() + 1;
        int end = trimmedText.indexOf("#", start);
        return trimmedText.substring(start, end);
    }

    /**
     * The bar spans from 5 px above the soft-key line to the bottom, with a divider at mid-width
     * between the two touch halves.
     */
    private void drawBottomBar(Graphics graphics) {
        graphics.setColor(this.barColor);
        graphics.fillRect(0, this.softKeyY - 5, this.width, this.height);
        graphics.setColor(this.backgroundColor);
        graphics.drawLine(this.width >> 1, this.softKeyY - 5, this.width >> 1, this.height);
    }

    /**
     * Requests the icon at loadIndex, reusing storeUrl to hold the current address.
     */
    private void loadCurrentImage() {
        this.storeUrl = this.imageUrls[this.loadIndex];
        this.responseLoader.fetch(this.storeUrl, this.loadStage);
    }

    /**
     * Left label at softKeyX, wrapped to half the width.
     */
    private void drawSoftKeyLeft(Graphics graphics, String label) {
        graphics.setColor(this.buttonColor);
        this.textRenderer.draw(graphics, label, this.softKeyX, this.softKeyY, this.width / 2, Font.getDefaultFont(), Graphics.LEFT);
    }

    /**
     * Right label at backX, wrapped to half the width.
     */
    private void drawSoftKeyRight(Graphics graphics, String label) {
        graphics.setColor(this.buttonColor);
        this.textRenderer.draw(graphics, label, this.backX, this.backY, this.width / 2, Font.getDefaultFont(), Graphics.LEFT);
    }

    /**
     * layoutItems must run first because it allocates itemImages, which the loop then fills; icons
     * are read as 50x50. Any exception, such as a missing "listlength", falls back to fetching
     * storeUrl with the current loadStage.
     */
    private void loadFromStore() {
        try {
            this.itemCount = Integer.parseInt(this.dataStorage.get("listlength"));
            this.titles = new String[this.itemCount];
            this.imageUrls = new String[this.itemCount];
            this.appUrls = new String[this.itemCount];
            this.descriptions = new String[this.itemCount];
            this.layoutItems();
            for (int i = 0; i < this.itemCount; ++i) {
                this.titles[i] = this.dataStorage.get("title" + i);
                this.appUrls[i] = this.dataStorage.get("appurl" + i);
                this.descriptions[i] = this.dataStorage.get("description" + i);
                this.itemImages[i] = this.dataStorage.getImage("myimagestore" + i, 50, 50);
            }
        }
        catch (Exception e) {
            // cached list missing or incomplete
            this.responseLoader.fetch(this.storeUrl, this.loadStage);
        }
    }

    /**
     * Makes the wait screen show errorMessage and label its soft key "Back".
     */
    public final void showError(boolean error) {
        this.hasError = true;
    }
}
