/*
 * Hosts the libGDX game. onCreate starts sounds, shows the loading screen, keeps the display on,
 * discards the saved game unless a resume is pending, and hands a new Main to initialize. Main
 * reports loading progress back through the MainScreen methods. The pause menu stays blocked until
 * progress reaches 100. onPause disposes the game, dismisses every open dialog and releases
 * bitmaps.
 */
package telas;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.selvador.Wave;
import com.main.Main;
import com.main.MainScreen;

import java.util.Vector;

import resourceManagement.MySounds;

import tower.main.MyBitmapManager;
import tower.main.MySession;

public class TowerActivity extends AndroidApplication implements MainScreen {

	private TelaLoading tl;
	DialogWaves dw;
	MenuGame mmg;//menuPause
	private boolean loading;

	private Main main; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySounds.initAll();
		loading = true;		
		tl = TelaLoading.Show(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		boolean mSupportsMultitouch = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);

		// When the session is not resuming, the saved game is marked as gone before the level
		// starts.
		if(!MySession.getAndChangeResuming()){
			MySession.getGeneralData().setNoGameSaved();
		}
		main = new Main(MySession.getLevel(), MySession.getGeneralData(), this, mSupportsMultitouch);
		initialize(main);
		dw = null;
		mmg = new MenuGame(this);
	}


	//**-----------------------------------------------Metodos para controle de LibGdx------------------------------------------------
	public void quit(){
		main.quit();
	}

	//----------------------------------------------------------------------------------------------------------------------------


	@Override
	protected void onPause() {	
		clear();
		super.onPause();
	}

	private void clear(){			
		if(main != null)
			main.disposeAplication();
		if(mmg != null)
			mmg.dismiss();
		if(tl != null){
			tl.dismiss();
			// tl is cleared so later progress updates and closing skip the dismissed loading screen.
			tl = null;
		}
		if(dw != null)
			dw.dismiss();
		MyBitmapManager.ReleaseBitmaps();

	}




	@Override
	public void setLoadingProgress(int progress) {
		if(tl != null){
			tl.setProgress(progress);
		}
		// Once progress reaches 100, loading ends and back opens the pause menu.
		if(progress >= 100)
			loading=false;
	}

	@Override
	public void onBackPressed() {	
		if(!loading){
			main.setMenu();
			mmg.show();
		}

	}

	public void showWaves() {
		Vector<Wave> waves = main.getTotalWaves();
		// The waves dialog is built once with the first waves list and then reused. Later calls
		// fetch the waves but only show the existing dialog.
		if(dw == null)
			dw = new DialogWaves(this, waves, 0);
		dw.show();
	}


	
	public void restart() {
		main.restart();				
	}

	public void UnpauseGame() {
		main.unpauseGame();
	}

	@Override
	public void closeLoadingProgress() {
		if(tl != null)
			tl.closeProgress();
	}

}
