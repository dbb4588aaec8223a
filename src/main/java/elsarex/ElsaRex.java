/*
 * Runs the whole app as a MIDlet: it creates and caches the screens, switches the display between
 * them, keeps settings in a record store and builds the two main canvases on a one-shot start-up
 * thread. The constructor starts the worker thread, loads config and shows the Settings screen,
 * then sets firstRun so that run() reads records 1 to 4 of the store. run() then waits for
 * setLangType to set canvasReady before it builds CanvasHost, BrowseCanvas, PlayCanvas and their
 * shared PlayerState, picks the first screen and stops. destroyApp writes the same four records
 * back and releases resources. The dispatch methods forward media commands to whichever canvas is
 * currentScreen.
 */
package elsarex;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class ElsaRex extends MIDlet implements Runnable {
	
	/**
	 * Set in the constructor so other code can reach the running MIDlet statically.
	 */
	static ElsaRex instance ;
	/**
	 * Created by run() once canvasReady is set, or lazily by showFileBrowser/showBrowserRestore;
	 * many views receive it as a constructor argument, so it may be null if those are opened
	 * before start-up finishes.
	 */
	BrowseCanvas browseCanvas;
	PlayCanvas playCanvas;
	InputForm inputForm ;
	SettingsForm settingsForm ;
	private FileBrowser fileBrowser ;
	private ProgressView progressView ;
	private PopupView popupView ;
	private UpdateView updateView ;
	private SelectView selectView ;
	private SkinView skinView ;
	private ConfirmView confirmView ;
	private MediaView mediaView ;
	private Settings settings ;
	private FileChooser fileChooser;
	private SearchView searchView ;
	private DownloadView downloadView ;
	private CanvasHost canvasHost;
	private PlayerState playerState;
	
	/**
	 * One Alert reused by showAlert; its title is fixed when it is first created.
	 */
	private Alert alertBox ;
	/**
	 * The canvas or settings screen that dispatch methods and restoreScreen act on; only the
	 * constructor, showFileBrowser, showBrowserRestore and showPlayer change it, so dialogs shown
	 * on top never replace it.
	 */
	private Displayable currentScreen ;
	
	private Thread worker ;
	/**
	 * Loop condition for run(); cleared after the first screen has been shown, which ends the
	 * worker thread.
	 */
	private boolean running = false ;
	private boolean initDone = false ;
	/**
	 * Set only by setLangType; run() builds the canvases only once this is true.
	 */
	private boolean canvasReady = false ;
	/**
	 * -1 until a language is chosen; saved as a single byte, so -1 is stored as 0xFF and reads
	 * back as 255.
	 */
	private int langType = -1 ;
	private boolean autoPlay ;
	private boolean soundEnabled = true ;
	private boolean repeatMode ;
	private boolean nightMode ;
	private boolean bookmarkFlag = false ;
	private boolean resumed = false ;
	private String sysFolder = null ;
	private String sysFolder2 = null ;
	
	private String lastLyric = "" ; // last used lyric file
	
	private boolean timeDisplay ;
	private boolean subtitles ;
	private boolean firstRun = false ;

	private static String donateUrl = "http://down2.ucweb.com/download.asp?f=someone@example&url=&title=" ;

	/**
	 * construction
	 */
	public ElsaRex(){
		// Assigned before the worker starts so the static reference is ready for any code the
		// thread reaches.
		instance = this ;
		
		// The thread is started before config and settings are ready, but run() idles in 220 ms
		// sleeps until firstRun is set at the end of this constructor.
		worker = new Thread(this);
        running = true ;
        worker.start();
    	
        AppConfig.load() ;
		Navigator.init(this);
		
		// settings must exist before firstRun is set, because run() calls settings.apply right
		// after reading the store.
		showSettings(true);
		currentScreen = settings ;
		// Set last so the worker reads the record store only after config, navigation and the
		// Settings screen are set up.
		firstRun = true ;
	}
	
	// methods overriding javax.microedition.midlet.MIDlet
	public void startApp(){
		System.out.println("startApp...");
		if (resumed) {
			System.out.println("resume...");
			restoreScreen() ;
			resumed = false ;
		}
	}
	
	/**
	 * Stops playback and marks the app as resumed so the next startApp call puts currentScreen
	 * back on the display.
	 */
	public void pauseApp(){
		System.out.println("pauseApp...");
		if (playCanvas != null) {
			playCanvas.stopMedia() ;
			System.out.println("media stop...");
		}
		resumed = true ;
	}
	
	/**
	 * Saves state as four records: 1 holds flag bytes and the device id, 2 and 3 hold the two
	 * system folders, 4 holds the last lyric. Each record is added if the store has too few,
	 * otherwise overwritten by id; with 2 existing records, records 1 and 2 are overwritten and 3
	 * and 4 are added. Any store error is swallowed and the store is still closed before the views
	 * are disposed.
	 */
	public void destroyApp(boolean unconditional){
		RecordStore store = null;
		
		byte[] data = new byte[64];
		try {
			store = RecordStore.openRecordStore(RmsUtil.RECORD_STORE_NAME, true);
			// The existing record count decides, for each of the four records, whether to add or
			// overwrite it.
			int count = store.getNumRecords() ;
			
			// Stored as one byte; a langType of -1 becomes 0xFF.
			data[0] = (byte) langType;
			// Bytes 2, 4, 6, 7 and 8 are stored inverted, with 0 meaning true, matching the == 0
			// tests in run(); a fresh all-zero record therefore turns these flags on.
			data[2] = (byte) (autoPlay ? 0:1);
			// Bytes 3 and 5 are written as constant 1s; run() reads byte 3 into repeatMode with 0
			// meaning true.
			data[3] = 1;
			data[4] = (byte) (nightMode ? 0:1);
			data[5] = 1 ;
			data[6] = (byte) (isLyricsFlag()  ? 0:1);
			data[7] = (byte) (soundEnabled ? 0:1);
			data[8] = (byte) (ViewManager.isScreenLock() ? 0:1);
			// Bytes 9, 14 and 15 use the plain form, 1 meaning true.
			data[9] = (byte) (bookmarkFlag ? 1 : 0);
			// Device id bytes start at offset 16; run() reads them back with ByteUtil.toLong(data,
			// 16).
			System.arraycopy(ByteUtil.toBytes(DeviceInfo.getId()), 0, data, 16, 8);
			data[14] = (byte) (timeDisplay ? 1:0);
			data[15] = (byte) (subtitles ? 1:0);
			
			// Records added to an empty store get ids 1, 2, 3, 4 in order, which is what the
			// setRecord calls below assume.
			if (count <= 0) {
				store.addRecord(data, 0, data.length);
			}else{
				store.setRecord(1, data, 0, data.length);
			}
			
			// save system folder
			byte[] d1 = RmsUtil.toBytes(getSysFolder());
			if (count <= 1) {
				store.addRecord(d1, 0, d1.length);
			}else{
				store.setRecord(2, d1, 0, d1.length);
			}
			
			// save system folder2
			byte[] d2 = RmsUtil.toBytes(getSysFolder2());
			if (count <= 2) {
				store.addRecord(d2, 0, d2.length);
			}else{
				store.setRecord(3, d2, 0, d2.length);
			}
			
			// save last use lyric
			byte[] d3 = RmsUtil.toBytes(lastLyric);
			if (count <= 3) {
				store.addRecord(d3, 0, d3.length);
			}else{
				store.setRecord(4, d3, 0, d3.length);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (store != null) {
					store.closeRecordStore() ;
				}
			} catch (Exception e2) {
			}
		}
		
		// Each view is disposed and its field cleared; the null checks allow for views that were
		// never opened.
		if(popupView != null){
			popupView.dispose() ;
			popupView = null ;
		}
		if(fileBrowser != null){
			fileBrowser.dispose() ;
			fileBrowser = null ;
		}
		if(progressView != null){
			progressView.dispose() ;
			progressView = null ;
		}
		
		if (fileChooser != null) {
			fileChooser.close() ;
			fileChooser = null ;
		}
		
		if(browseCanvas != null){
			browseCanvas.release();
			browseCanvas = null ;
		}
		if (playCanvas != null) {
			playCanvas.release() ;
			playCanvas = null ;
		}
		AppPaths.release() ;
	}
	
	/**
	 * With bookmarkFlag set, the pause goes to whichever canvas is current; otherwise playback on
	 * playCanvas is paused whatever screen is shown, which needs playCanvas to exist.
	 */
	public final void dispatchPause(){
		if (bookmarkFlag) {
			if(currentScreen == playCanvas){
				playCanvas.onPause() ;
			}
			if(currentScreen == browseCanvas){
				browseCanvas.onPause() ;
			}
		} else {
			playCanvas.pausePlayback() ;
		}
	}
	
	/**
	 * Each dispatch method acts only when a canvas is currentScreen; with Settings or nothing
	 * current the command is dropped.
	 */
	public final void dispatchPlay(){
		if(currentScreen == playCanvas){
			playCanvas.onPlay() ;
		}
		if(currentScreen == browseCanvas){
			browseCanvas.onPlay() ;
		}
	}
	
	public final void dispatchNext(){
		if(currentScreen == playCanvas){
			playCanvas.onNext() ;
		}
		if(currentScreen == browseCanvas){
			browseCanvas.onNext() ;
		}
	}
	
	public final void dispatchPrevious(){
		if(currentScreen == playCanvas){
			playCanvas.onPrevious() ;
		}
		if(currentScreen == browseCanvas){
			browseCanvas.onPrevious() ;
		}
	}
	
	public final void dispatchSeek(){
		if(currentScreen == playCanvas){
			playCanvas.onSeek() ;
		}
		if(currentScreen == browseCanvas){
			browseCanvas.onSeek() ;
		}
	}
	
	public final void startBackgroundTask(){
		new StartupTask(this).start();
	}
	
	/**
	 * Builds the browse canvas lazily, passes mode to setIndex and sets the host to mode 1 (the
	 * player uses mode 0).
	 */
	public final void showFileBrowser(int mode){
		if(browseCanvas == null){
			browseCanvas = new BrowseCanvas(this,canvasHost) ;
		}
		
		browseCanvas.setIndex(mode);
		Display.getDisplay(this).setCurrent(browseCanvas) ;
		canvasHost.setMode(1);
		currentScreen = browseCanvas ;
	}
	
	/**
	 * Same as showFileBrowser, but reopens the canvas at the index it last held.
	 */
	public final void showBrowserRestore(){
		if(browseCanvas == null){
			browseCanvas = new BrowseCanvas(this,canvasHost) ;
		}
		
		browseCanvas.setIndex(browseCanvas.getLastIndex());
		Display.getDisplay(this).setCurrent(browseCanvas) ;
		canvasHost.setMode(1);
		currentScreen = browseCanvas ;
	}
	
	public final void showPlayer(){
		if(playCanvas == null){
			playCanvas = new PlayCanvas(this, canvasHost) ;
		}
		Display.getDisplay(this).setCurrent(playCanvas);
		canvasHost.setMode(0);
		currentScreen = playCanvas ;
	}
	
	/**
	 * showInfoScreen()
	 */
	public final void showInfoScreen() {
		InfoView inf = new InfoView(this,browseCanvas);
		Display.getDisplay(this).setCurrent(inf);
	}
	/**
	 * showListScreen(int mode)
	 * @param mode
	 */
	public final void showListScreen(int mode){
		ListView lsc = new ListView(this, browseCanvas, mode);
		Display.getDisplay(this).setCurrent(lsc);
	}
	
	/**
	 * 显示输入屏幕
	 * @param type
	 * @param title //输入界面标题
	 */
	public final void showInputForm(int type, String title){
		if(inputForm == null){
			inputForm = new InputForm(this,playCanvas) ;
		}
		inputForm.open(type, title);
		Display.getDisplay(this).setCurrent(inputForm);
	}
	
	/**
	 * showOptionsForm(boolean showMove, boolean showPlus)
	 * 显示设置界面
	 */
	public final void showOptionsForm(boolean showMove, boolean showPlus) {
		if(settingsForm == null){
			settingsForm = new SettingsForm(this,playCanvas) ;
		}
		settingsForm.open(showMove,showPlus) ;
		Display.getDisplay(this).setCurrent(settingsForm);
	}
	
	/**
	 * showMessage(String strMsg)
	 * @param strMsg
	 */
	public final void showMessage(String strMsg){
		MessageView mb = new MessageView(this,playCanvas);
		mb.setMessage(strMsg);
		Display.getDisplay(this).setCurrent(mb);
	}
	
	/**
	 * ShowDetail Screen
	 * @param strMsgTitle
	 * @param strMsg
	 */
	public final void showDetail(String strMsgTitle, String strMsg){
		DetailView dt = new DetailView(this); 
		dt.setDetail(strMsgTitle, strMsg);
		Display.getDisplay(this).setCurrent(dt);
	}
	
	/**
	 * showDetailPair()
	 * @param strMsgTitle
	 * @param strMsg
	 */
	public final void showDetailPair(String strMsgTitle, String strMsg){
		DetailPairView dp = new DetailPairView(this);
		dp.setPair(strMsgTitle, strMsg);
		Display.getDisplay(this).setCurrent(dp);
	}
	
	/**
	 * 显示媒体窗口
	 */
	public final void showMediaForm(Displayable parent){
		// The view is cached with the first parent passed; later calls reuse it, and their parent
		// argument is ignored. The same holds for the update, select, skin and confirm views.
		if(mediaView == null){
			mediaView = new MediaView(this,playCanvas,browseCanvas,parent);
		}
		Display.getDisplay(this).setCurrent(mediaView) ;
		mediaView.show() ;
	}
	
	public final void showHelp(){
		HelpIndexView helpIndexForm = new HelpIndexView(this) ;
		Display.getDisplay(this).setCurrent(helpIndexForm) ;
	}
	
	/**
	 * showUpdateForm(Displayable parent)
	 */
	public final void showUpdateForm(Displayable parent){
		if(updateView == null){
			updateView = new UpdateView(this,playCanvas, parent);
		}
		Display.getDisplay(this).setCurrent(updateView) ;
		updateView.show();
	}
	
	/**
	 * showSelectForm(Displayable parent)
	 * 显示选择窗口
	 */
	public final void showSelectForm(Displayable parent){
		if(selectView == null){
			selectView = new SelectView(this, browseCanvas, parent);
		}
		Display.getDisplay(this).setCurrent(selectView) ;
		selectView.show();
	}
	
	/**
	 * showIndexChooser(Displayable parent, int mode)
	 */
	public final void showIndexChooser(Displayable parent, int mode){
		// Mode 0 fills the chooser with the play canvas indexes; any other mode uses the browse
		// canvas selection.
		IndexChooser chooser = new IndexChooser(this, parent) ;
		Display.getDisplay(this).setCurrent(chooser);
		
		int[] indexes = null ;
		if(mode == 0){
			indexes = playCanvas.getPlayIndexes() ;
		}else{
			indexes = browseCanvas.getSelectedIndexes() ;
		}
		
		chooser.setIndexes(mode, indexes);
	}
	
	/**
	 * showSkinForm (Displayable parent)
	 * 显示皮肤窗口
	 */
	public final void showSkinForm(Displayable parent){
		if(skinView == null){
			skinView = new SkinView(this, playCanvas, parent);
		}
		Display.getDisplay(this).setCurrent(skinView) ;
		skinView.show();
	}
	
	/**
	 * showConfirmForm()
	 * 显示确认窗口
	 * @param parent
	 */
	public final void showConfirmForm(Displayable parent){
		if(confirmView == null){
			confirmView = new ConfirmView(this, parent);
		}
		Display.getDisplay(this).setCurrent(confirmView) ;
		confirmView.show();
	}
	
	/**
	 * showFileBrowser sets the host to mode 1; this then switches it to mode 2.
	 */
	public final void handleMediaKey() {
		showFileBrowser(1);
		canvasHost.setMode(2) ;
	}
	
	/**
	 * Reuses one Alert with a 3000 ms timeout; after it closes the display goes to parent.
	 */
	public final void showAlert(String text, Displayable parent, AlertType type){
		if(alertBox == null){
			alertBox = new Alert(AppConfig.appTitle,"",null,type);
		}

		alertBox.setString(text);
		alertBox.setType(type);
		alertBox.setTimeout(3000);	
	
		Display.getDisplay(this).setCurrent(alertBox, parent);
	}
	
	/**
	 * Creates Settings only once; with init false, as from refreshSettings, the existing screen is
	 * just shown again.
	 */
	private void showSettings(boolean init) {
		if(settings == null){
			settings = new Settings(this, init);
		}
		Display.getDisplay(this).setCurrent(settings) ;
	}
	
	/**
	 * Does nothing when no screen has been recorded yet.
	 */
	public final void restoreScreen(){
		if(currentScreen != null){
			Display.getDisplay(this).setCurrent(currentScreen) ;
		}
	}
	
	/**
	 * Falls back to playCanvas, which is still null before run() has built the canvases.
	 */
	public final Displayable getCurrentDisplayable(){
		if(currentScreen != null){
			return currentScreen ;
		}else {
			return playCanvas ;
		}
	}
	
	/**
	 * The cached popup is given the current parent on every call, unlike the views that take their
	 * parent only in the constructor.
	 */
	public final void showPopup(Displayable parent) {
		if(popupView == null){
			popupView = new PopupView(this,parent) ;
		}
		popupView.show(parent) ;
		Display.getDisplay(this).setCurrent(popupView) ;
	}
	
	public final void showPlaylistForm(){
		if (fileBrowser == null) {
			fileBrowser = new FileBrowser(this, browseCanvas);
		}
		fileBrowser.show(currentScreen) ;
		Display.getDisplay(this).setCurrent(fileBrowser) ;
	}
	
	/**
	 * Cached after first use, so later calls keep the lyrics list given first.
	 */
	public final void showProgress(LyricsListView lyricsList) { //当进度条事件需要LyricsList时，通过该方法显示
		if(progressView == null){
			progressView = new ProgressView(this, lyricsList);
		}
		Display.getDisplay(this).setCurrent(progressView);
	}

	/**
	 * Reads the tab before showing Settings so that, with the form reused, it reopens on the same
	 * tab; this needs playCanvas.
	 */
	public final void refreshSettings() {
		int cIndex = playCanvas.getSettingsTab() ;// when show new Settings Form, save current curIndex
		showSettings(false) ;
		if (settings != null) {
			settings.setTab(cIndex);
		}
	}
	
	public final void showLyricEditor() {
		LyricEditor editor = new LyricEditor(this, browseCanvas);
		Display.getDisplay(this).setCurrent(editor);
		editor.show();
	}

	/**
	 * showAbout()
	 */
	public final void showAbout(){
		VersionView vv = new VersionView(this);
		Display.getDisplay(this).setCurrent(vv);
	}
	
	/**
	 * One FileChooser is reused; parent, filter and open settings are reset on every call.
	 */
	public final void showFileChooser(Displayable parent, FileFilter fileFilter, String title, int filterType, int fileSource){
		if(fileChooser == null){
			fileChooser = new FileChooser(this);
		}
		fileChooser.setParent(parent, fileFilter);
		fileChooser.open(title, filterType, fileSource);
		Display.getDisplay(this).setCurrent(fileChooser);
	}
	
	public final void showRangeForm(int minVal, int maxVal, int[] selList){
		RangeView view = new RangeView(this,playCanvas,browseCanvas);
		view.setRange(minVal, maxVal, selList);
		Display.getDisplay(this).setCurrent(view);
	}
	
	public final void showSliderForm(int minVal, int maxVal) {
		TimeView view = new TimeView(this,playCanvas,browseCanvas) ;
		view.setValues(minVal, maxVal);
		Display.getDisplay(this).setCurrent(view);
	}
	
	public final void showTools(){
		ToolsView view = new ToolsView(this);
		Display.getDisplay(this).setCurrent(view);
	}
	
	public final void showLyricsList(){
		LyricsListView lyricsList = new LyricsListView(this, playerState);
		Display.getDisplay(this).setCurrent(lyricsList);
	}
	
	public final void showPlaylistIndex(int first, int second){
		PlaylistIndexView view = new PlaylistIndexView(this, playerState);
		view.open(first, second);
		Display.getDisplay(this).setCurrent(view);
	}
    
    /**
     * Start-up loop, polled every 220 ms: once firstRun is set it reads record 1 into the flags,
     * applies the language and loads the folders and last lyric. When canvasReady appears it
     * builds the canvases, shows the first screen and then ends itself. Exceptions are printed and
     * the loop carries on.
     */
    public void run(){
    	
    	long startTime = 0 ;
    	long showTime = 0;
    	int initPhase = 0 ;
    	
        while(running){
            try{
            	if(firstRun){//只运行一次
            		startTime = System.currentTimeMillis() ;// record start time
        			RecordStore store = null ;
        			byte[] data = new byte[64] ;
        			try {
        				store = RecordStore.openRecordStore(RmsUtil.RECORD_STORE_NAME, true);
        				int count = store.getNumRecords() ;
        				
        				// A fresh store is read as all zeros, so the inverted flags come up true
        				// and the 1-means-true flags false.
        				if(count <= 0){ // no records, add by default
        					for (int i = 0; i < data.length; i++) {
        						data[i] = 0 ;
        					}
        				}else{
        					data = store.getRecord(1) ;
        				}
        				
        				autoPlay = (data[2] & 0xFF) == 0 ;
        				repeatMode = (data[3] & 0xFF) == 0 ;
        				nightMode = (data[4] & 0xFF) == 0;
        				setLyricsFlag((data[6] & 0xFF) == 0) ;
        				soundEnabled = data[7] == 0;
        				ViewManager.setScreenLock(data[8] == 0);
        				bookmarkFlag = data[9] == 1 ;
        				// Reads 8 bytes from offset 16, the same slot destroyApp writes the device
        				// id to.
        				DeviceInfo.setId(ByteUtil.toLong(data, 16));
        				timeDisplay = data[14] == 1 ;
        				subtitles = data[15] == 1 ;
        				
        				// With autoPlay the language stays -1 and the stored byte only goes to
        				// settings.apply, so canvasReady is not set here and the canvases wait for
        				// a later setLangType or applyLang call; otherwise the stored value is
        				// resolved and set, which lets canvas init go ahead on the next pass.
        				if (autoPlay) {
							langType = -1 ;

							settings.apply(langType, data[0] & 0xFF);
						}else {
							langType = data[0] & 0xFF ;
							langType = AppConfig.resolveLang(langType);// type 要解析一下
							
							setLangType(langType);
							settings.apply(langType, langType);
						}
        				
        				// Cleared first so a missing or short record leaves null, which
        				// getSysFolder turns into the default.
        				sysFolder = null ; // reset first
        				if (count >= 2) {
    						byte[] sysData = store.getRecord(2);
    						// Records shorter than 2 bytes are skipped, which leaves the default
    						// path in use.
    						if(sysData != null && sysData.length >= 2){
    							setSysFolder(RmsUtil.readString(sysData,0));
    						}
						}
        				
        				sysFolder2 = null ; // reset first
        				if (count >= 3) {
        					byte[] sysData = store.getRecord(3);
        					if (sysData != null && sysData.length >= 2) {
        						setSysFolder2(RmsUtil.readString(sysData,0));
        					}
						}
        				
        				this.lastLyric = "" ; 
        				// Record 4 exists only after a save that wrote all four records.
        				if (count >= 4) {
        					byte[] lastLyricData = store.getRecord(4);
        					if (lastLyricData != null && lastLyricData.length >= 2) {
        						this.lastLyric = RmsUtil.readString(lastLyricData,0);
        					}
						}
        			} catch (Exception e) {
        			} finally {
        				try {
        					if(store != null){
        						store.closeRecordStore();
        					}
        				} catch (Exception e2) {
        				}
        			}
        			PlayCanvas.buildYear = 2009 ;
        			System.out.println("langType = " + langType);
        			ViewManager.init();
        			firstRun = false ;
            	}
            	// Runs once: the host and both canvases are built together, and the browse canvas
            	// shares the PlayerState made by the play canvas.
            	if(canvasReady && !initDone){// init canvas
                	canvasHost = new CanvasHost(this) ;
    				browseCanvas = new BrowseCanvas(this,canvasHost) ;
    				playCanvas = new PlayCanvas(this, canvasHost) ;
					playerState = playCanvas.createPlayerState() ;
					browseCanvas.setPlayerState(playerState);
    				canvasHost.init(playCanvas,browseCanvas);
					// From here on openDonatePage uses the address supplied by CanvasHost.
					donateUrl = CanvasHost.donateUrl ;
					initDone = true ;
					System.out.println("Midlet canvas init finished ...");
					showTime = System.currentTimeMillis() ;// record init time
            	}
            	
            	if (canvasReady && initDone) {
					// Keeps the first screen from appearing earlier than 800 ms after the store
					// was read; if init took 300 ms the thread sleeps a further 500 ms.
					if (showTime - startTime < 800) {
						Thread.sleep(800 - (showTime - startTime)) ;
					}
					// The player is shown only when DeviceCheck reports no support and timeDisplay
					// is off; in every other case the file browser opens at index 0.
					if (!DeviceCheck.isSupported() && !timeDisplay) {
						showPlayer() ;
					} else {
						showFileBrowser(0) ;
					}
					
					if (subtitles) {
						playCanvas.enableSubtitles() ;
					}
					
					// initPhase starts at 0, so the first pass through this block stops the loop
					// and shows Settings once more.
					if (initPhase >= 0) {
						running = false ;
						worker = null ;
						if (settings != null) {
							settings.show() ;
						}
					}
					initPhase ++ ;
				}
            	
                Thread.sleep(220); // yield for other threads so system can work normally
            }catch(Exception pe){
            	pe.printStackTrace();
            }
        }
    }
    
	/**
	 * Besides storing the language, this is what lets run() build the canvases.
	 */
	public final void setLangType(int langType) {
		this.langType = langType ;
		canvasReady = true ;
	}
	
	/**
	 * An alert goes over the current screen when the language changes or a restart is asked for;
	 * otherwise the current screen is just restored. Either way the language is stored and
	 * canvasReady set.
	 */
	public final void applyLang(int lang, boolean restart){
		if (lang != langType || restart) {
			showAlert(AppConfig.langChanged, currentScreen,AlertType.INFO);
		}else {
			restoreScreen();
		}
		setLangType(lang);
		
	}
	
	public final int getLangType(){
		return langType ;
	}
	
	/**
	 * get system folder used to store data file
	 * @return
	 */
	public final String getSysFolder(){
		// Empty or null falls back to the default, which is then cached.
		if (sysFolder == null || sysFolder.length() <= 0) {
			sysFolder = buildDefaultSysFolder() ;
		}
		return sysFolder;
	}
	
	/**
	 * Uses the SysFolder app property if it is set and not empty, else the AppPaths default, and
	 * always adds a trailing slash so that sub-paths can be appended directly.
	 */
	private String buildDefaultSysFolder(){
		String defSysFolder = this.getAppProperty("SysFolder") ;
		if(defSysFolder == null || defSysFolder.equals("")){
			defSysFolder = AppPaths.getDefaultSysFolder() ;
		}
		if (!defSysFolder.endsWith("/")) {
			defSysFolder += "/" ;
		}
		System.out.println("DefSysFolder = " + defSysFolder);
		
		return defSysFolder ;
	}
	
	/**
	 * get system folder2
	 * @return
	 */
	public final String getSysFolder2() {
		if (sysFolder2 == null || sysFolder2.length() <= 0) {
			sysFolder2 = buildDefaultSysFolder2() ;
		}
		return sysFolder2 ;
	}
	
	/**
	 * build default system folder2
	 * @return
	 */
	private String buildDefaultSysFolder2(){
		// Same rules as buildDefaultSysFolder, using the SysFolder2 property and the second
		// AppPaths default.
		String defSysFolder2 = this.getAppProperty("SysFolder2") ;
		if(defSysFolder2 == null || defSysFolder2.equals("")){
			defSysFolder2 = AppPaths.getDefaultSysFolder2() ;
		}
		if (!defSysFolder2.endsWith("/")) {
			defSysFolder2 += "/" ;
		}
		System.out.println("DefSysFolder2 = " + defSysFolder2);
		
		return defSysFolder2 ;
	}
	
	/**
	 * set system folder
	 * @param folder
	 */
	public final void setSysFolder(String folder){
		// A non-empty folder gets a trailing slash ("a" becomes "a/"); null or empty resets to the
		// default.
		if (folder != null && folder.length() > 0) {
			if(!folder.endsWith("/")){
				folder += "/" ;
			}
			sysFolder = folder ;
		}else {
			sysFolder = buildDefaultSysFolder() ;
		}
	}
	
	/**
	 * set system folder2
	 * @param folder
	 */
	public final void setSysFolder2(String folder) {
		if (folder != null && folder.length() > 0) {
			if(!folder.endsWith("/")){
				folder += "/" ;
			}
			sysFolder2 = folder ;
		}else {
			sysFolder2 = buildDefaultSysFolder2() ;
		}
	}
	
	/**
	 * get playlist parent folder
	 * @return
	 */
	public final String getPlaylistsDir() {
		// Subfolders are appended directly, relying on the trailing "/". Example: "a/" gives
		// "a/elsarex/playlists/".
		return getSysFolder() + "elsarex/playlists/";
	}
	
	/**
	 * get default playlist file
	 * @return
	 */
	public final String getDefaultPlaylistFile(){
		// Built on the same base as getPlaylistsDir, so the file sits in that folder.
		return getSysFolder() + "elsarex/playlists/default.pl" ; 
	}
	
	/**
	 * get lyrics folder
	 * @return
	 */
	public final String getLyricsDir(){
		return getSysFolder() + "elsarex/lyrics/" ;
	}
	
	/**
	 * get lyrics folder2
	 * @return
	 */
	public final String getLyricsDir2(){
		// The second folder has the same layout as the first, so this and getSkinsDir2 mirror the
		// first-folder paths.
		return getSysFolder2() + "elsarex/lyrics/" ;
	}
	
	/**
	 * get skins folder
	 * @return
	 */
	public final String getSkinsDir(){
		return getSysFolder() + "elsarex/skins/" ;
	}
	
	/**
	 * get skins folder2
	 * @return
	 */
	public final String getSkinsDir2(){
		return getSysFolder2() + "elsarex/skins/" ;
	}
	
	/**
	 * get bookmarks folder
	 * @return
	 */
	public final String getBookmarksDir(){
		return getSysFolder() + "elsarex/bookmarks/" ;
	}

	public final void saveDirs(){
		// Passes the resolved folders, so any unset one is saved as its default.
		AppPaths.saveDirs(getSysFolder(),getSysFolder2()) ;
	}
	
	/**
	 * @return whether sound is enabled
	 */
	public final boolean isSoundEnabled() {
		return soundEnabled;
	}

	/**
	 * @param soundEnabled the sound enabled flag to set
	 */
	public final void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public final void openDonatePage(){
		// Before the canvases are built this is the class default address; afterwards it is the
		// one taken from CanvasHost.
		platformOpenUrl(donateUrl) ;
	}
	
	/**
	 * A ConnectionNotFoundException is printed and ignored, so callers get no failure signal.
	 */
	public final void platformOpenUrl(String url){
		try {
			platformRequest(url) ;
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public final boolean isAutoPlay() {
		return autoPlay  ;
	}
	
	public final void setAutoPlay(boolean autoPlay){
		this.autoPlay = autoPlay ;
	}
	
	public final boolean isNightMode() {
		return nightMode;
	}
	
	public final void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
	}
	
	/**
	 * repeatMode takes priority over nightMode; with both off, the start-up task is launched
	 * instead.
	 */
	public final void handleMediaKeyAction() {
		if (repeatMode) {
			if(currentScreen == playCanvas){
				playCanvas.onStop() ;
			}
			if(currentScreen == browseCanvas){
				browseCanvas.onStop() ;
			}
		}else if (nightMode) {
			if(currentScreen == playCanvas){
				playCanvas.onClose() ;
			}
			if(currentScreen == browseCanvas){
				browseCanvas.onClose() ;
			}
		}else {
			startBackgroundTask();
		}
	}
	
	/**
	 * A null number does nothing; otherwise the platform is asked to handle a tel: request for it.
	 */
	public final void dialPhone(String phone){
		try {
			if (phone == null) {
				return;
			}
			platformRequest("tel:" + phone);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stored on the Settings screen, so before it exists the flag is dropped and isLyricsFlag
	 * reports false.
	 */
	public final void setLyricsFlag(boolean flag){
		if (settings != null) {
			settings.setLyricsFlag(flag) ;
		}
	}
	
	public final boolean isLyricsFlag(){
		if (settings != null) {
			return settings.isLyricsFlag() ;
		}
		return false ;
	}
	
	public final void showPlaylistChooser(Displayable cmdParent, String[] files, int flag, int mode){
		// An empty current directory falls back to the play canvas default directory.
		String defDir = playCanvas.getCurrentDir() ;
		if (defDir.length() == 0) {
			defDir = playCanvas.getDefaultDir() ;
		}
		PlaylistChooser playlistChooser = new PlaylistChooser(this,this.playerState,cmdParent,defDir,files,flag,mode) ;
		Display.getDisplay(this).setCurrent(playlistChooser);
	}
	
	/**
	 * 选择歌词文件	
	 * @param cmdParent
	 * @param selects
	 * @param mode
	 */
	public final void showLyricChooser(Displayable cmdParent, int[] selects,int mode){
		// Builds the lyric file name from the playing file: "/music/song.mp3" has slash 6 and dot
		// 11, giving "song." plus "lrd" when getLrdType() is 0, otherwise "LRD". If the last dot
		// comes before the last slash, or there is no dot, the name stays empty.
		String lrdFile = "" ;
		String playFile = playCanvas.getCurrentFilePath();
		if(playFile != null){
			int slashIndex = playFile.lastIndexOf('/');
			int dotIndex = playFile.lastIndexOf('.') ;
			if (dotIndex!=-1 && slashIndex <= dotIndex) {
				lrdFile = playFile.substring(slashIndex + 1, dotIndex + 1) + ((playCanvas.getLrdType() == 0)? "lrd" : "LRD");
			}
		}
		
		String defDir = playCanvas.getCurrentDir() ;
		if (defDir.length() == 0) {
			defDir = playCanvas.getDefaultDir() ;
		}
		LyricChooser lyricChooser = new LyricChooser(this,this.playerState,cmdParent,defDir,lrdFile,selects,mode) ;
		Display.getDisplay(this).setCurrent(lyricChooser);
	}

	public final boolean isTimeDisplay() {
		return timeDisplay;
	}

	public final void setTimeDisplay(boolean timeDisplay) {
		this.timeDisplay = timeDisplay;
	}

	public final boolean isSubtitles() {
		return subtitles;
	}

	public final void setSubtitles(boolean subtitles) {
		this.subtitles = subtitles;
	}
	
	public final String getLastLyric(){
		return lastLyric ;
	}

	public final void setLastLyric(String lastLyric) {
		this.lastLyric = lastLyric;
	}
	
	public final void showListForm(String[] list){
		ListFormView view = new ListFormView(this);
		view.setItems(list);
		Display.getDisplay(this).setCurrent(view) ;
	}
	
	public final void showTips() {
		TipsView tipsView = new TipsView(this);
		Display.getDisplay(this).setCurrent(tipsView) ;
	}
	
	public final void showVersion(){
		MainMenuView menu = new MainMenuView(this);
		Display.getDisplay(this).setCurrent(menu);
	}
	
	public final void showDownloadForm(String url, String file, String key, String path, String fileType, boolean valid, int fileSize) {
		if(downloadView == null){
			downloadView = new DownloadView(this) ;
		}
		
		downloadView.setup(url, file, key, path, fileType, valid, fileSize);
		Display.getDisplay(this).setCurrent(downloadView);
	}

	/**
	 * Unlike the download view, the cached search view is shown before setup fills it with the
	 * items.
	 */
	public final void showSearchResults(String[][] items, int searchType,Displayable parent,String url, boolean showUks, int uksType, String key, String path) {
		if(searchView == null){
			searchView = new SearchView(this) ;
		}
		
		Display.getDisplay(this).setCurrent(searchView) ;
		searchView.setup(parent, url, showUks, uksType, items, searchType, key, path);
	}
	
	/**
	 * A new Alert with an empty title each time; time is the timeout in milliseconds, after which
	 * the display goes to parent.
	 */
	public final void showTimedAlert(String message, Displayable parent, int time){
		Alert alert = new Alert("", message, null, AlertType.INFO);
		alert.setTimeout(time);
		Display.getDisplay(this).setCurrent(alert,parent);
	}
}
