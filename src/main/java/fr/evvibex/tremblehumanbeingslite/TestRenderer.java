/*
 * Turns each of the game's drawables into an OpenGL texture and gives native code its name, GL id
 * and pixel size, then drives native setup, resizing and per-frame drawing from the GLSurfaceView
 * callbacks. onSurfaceCreated runs initTextures, which calls createSurface once per resource, so
 * every texture is registered natively before the first frame is drawn. The first onDrawFrame
 * initialises the native side with the view size and builds a MusicPlayer; later frames only call
 * nativeDrawFrame. The context is cast to MainActivity to read mGLView's size, so the renderer
 * must be built with that activity.
 */
package fr.evvibex.tremblehumanbeingslite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TestRenderer implements GLSurfaceView.Renderer {
	public Context m_context = null;
	public MusicPlayer m_musicPlayer;
	/**
	 * Stays false until the first frame is drawn and is never reset here, so a re-created surface
	 * reloads textures but does not run nativeInit again or build a second MusicPlayer.
	 */
	private boolean m_initialized;

	public native void nativeDrawFrame();
	
	public native void nativeInit(int width, int height);

	public native void nativeSurfaceChanged(int w, int h);

	public native void nativeSurfaceCreated(String _name, int _id, int _width, int _height);
	
	public native void nativeInitOpenGL();
	
	public TestRenderer(final Context _context)
	{
		this.m_context = _context;
		m_initialized = false;
	}
	
	/**
	 * GLSurfaceView calls this on the GL thread whenever a new EGL context is made; textures from
	 * a lost context are gone, so loading them all here brings them back.
	 */
	@Override
	public void onSurfaceCreated(GL10 _gl, EGLConfig config)
	{
		initTextures(_gl);
	}
	
	public void initTextures(GL10 gl)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Without this the decoder scales the bitmap for screen density, and the width and height
		// sent to native code would not match the image file.
		opt.inScaled = false;
		opt.inPurgeable = true;
		

		// Font
		createSurface(gl, "texturefont", R.drawable.texturefont, opt);

		// Menu
		createSurface(gl, "menubackground", R.drawable.opengl_bg, opt);
		createSurface(gl, "dsclogo", R.drawable.logodsc2024, opt);
		createSurface(gl, "button", R.drawable.button_normal_opengl, opt);
		createSurface(gl, "buttonPressed", R.drawable.button_pressed_opengl, opt);

		// Aliens
		createSurface(gl, "alien", R.drawable.alien, opt);

		// Vaisseau et Fx
		createSurface(gl, "vaisseau", R.drawable.vaisseau, opt);
		createSurface(gl, "vaisseauDestroyed", R.drawable.vaisseau_destroyed, opt);
		createSurface(gl, "vaisseauShield", R.drawable.vaisseau_shield, opt);
		createSurface(gl, "exp", R.drawable.exp, opt);
		createSurface(gl, "stars", R.drawable.stars, opt);
		createSurface(gl, "hyperSpace", R.drawable.hyperspace, opt);
		createSurface(gl, "impulsionGauge", R.drawable.impulsion_gauge, opt);
		createSurface(gl, "impulsionGaugeBg", R.drawable.impulsion_gauge_bg, opt);
		createSurface(gl, "jet", R.drawable.jet, opt);
		createSurface(gl, "jetContinu", R.drawable.jet_continu, opt);
		createSurface(gl, "inverseFx", R.drawable.inverse_fx, opt);

		// Planètes & meteorites
		createSurface(gl, "planet128_1", R.drawable.planet128_1, opt);
		createSurface(gl, "planet128_2", R.drawable.planet128_2, opt);
		createSurface(gl, "planet128_3", R.drawable.planet128_3, opt);
		createSurface(gl, "planet128_4", R.drawable.planet128_4, opt);
		createSurface(gl, "planet128_5", R.drawable.planet128_5, opt);
		createSurface(gl, "planet128_6", R.drawable.planet128_6, opt);
		createSurface(gl, "planet128_7", R.drawable.planet128_7, opt);
		createSurface(gl, "planet128_8", R.drawable.planet128_8, opt);
		createSurface(gl, "planet128_9", R.drawable.planet128_9, opt);
		createSurface(gl, "planet128_10", R.drawable.planet128_10, opt);
		createSurface(gl, "planet128_11", R.drawable.planet128_11, opt);
		createSurface(gl, "planet256_1", R.drawable.planet256_1, opt);
		createSurface(gl, "planet256_2", R.drawable.planet256_2, opt);
		createSurface(gl, "meteorite64_1", R.drawable.meteorite64_1, opt);
		createSurface(gl, "meteorite", R.drawable.jet_meteorite, opt);

		// Borne et traînée
		createSurface(gl, "borne", R.drawable.borne, opt);
		createSurface(gl, "trainee", R.drawable.trainee, opt);
		

		// Carburant
		createSurface(gl, "carbuBg", R.drawable.carbu_bg, opt);
		createSurface(gl, "carbuFront", R.drawable.carbu_front, opt);
		createSurface(gl, "fuelBar", R.drawable.fuelbar, opt);
		createSurface(gl, "fuelBarRed", R.drawable.fuelbar_red, opt);
		createSurface(gl, "lackFuel", R.drawable.lackfuel, opt);
		
		// Bonus/malus
		createSurface(gl, "fuelBonus", R.drawable.fuelbonus, opt);
		createSurface(gl, "fuelMalus", R.drawable.fuelmalus, opt);
		createSurface(gl, "hyperSpaceBonus", R.drawable.hyper_space, opt);
		createSurface(gl, "inverseMalus", R.drawable.inverse, opt);
		createSurface(gl, "shieldBonus", R.drawable.shieldbonus, opt);
		createSurface(gl, "gravityLine", R.drawable.gravity_line, opt);
		
		// The exp bitmap is already loaded as "exp", so this makes a second, separate texture from
		// the same resource; "font" below does the same with texturefont.
		createSurface(gl, "expVaisseau", R.drawable.exp, opt);
		createSurface(gl, "expPlanete", R.drawable.exp_planete, opt);
		createSurface(gl, "gameOver", R.drawable.gameover, opt);
		createSurface(gl, "gameOverPeage", R.drawable.gameover_peage, opt);
		createSurface(gl, "peage", R.drawable.peage, opt);
		createSurface(gl, "flic", R.drawable.vaisseau_flic, opt);
		
		// Couche de fond du score
		createSurface(gl, "scoreBg", R.drawable.score_bg, opt);
		createSurface(gl, "scoreBgAccueil", R.drawable.score_bg_accueil, opt);
		
		// Tutoriel
		createSurface(gl, "phoneTuto1", R.drawable.phone_tuto1, opt);
		createSurface(gl, "phoneTuto2", R.drawable.phone_tuto2, opt);
		createSurface(gl, "alienOk", R.drawable.alien_ok, opt);
		

		// Autre
		createSurface(gl, "font", R.drawable.texturefont, opt);
		createSurface(gl, "bulle", R.drawable.bulle, opt);
		
		// Successs icons
		createSurface(gl, "successIcon0", R.drawable.trophee_0, opt);
		createSurface(gl, "successIcon1", R.drawable.trophee_1, opt);
		createSurface(gl, "successIcon2", R.drawable.trophee_2, opt);
		createSurface(gl, "successIcon3", R.drawable.trophee_3, opt);
		
		// Arrows
		createSurface(gl, "arrow", R.drawable.arrow, opt);
		createSurface(gl, "dangerArrow", R.drawable.danger_arrow, opt);
	}
	
	/**
	 * Loads a bitmap resource into a GL texture and registers it on the native side.
	 * @param gl - GL10 instance.
	 */
	public void createSurface(GL10 gl, String _name, final int _id, BitmapFactory.Options _opt)
	{
		// Get a bitmap from our application resources
		Bitmap bitmap = BitmapFactory.decodeResource(m_context.getResources(), _id, _opt);
		
		// Read the size now, because the bitmap cannot be used after recycle() below.
		int width  = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// Generate one texture pointer...
        int[] textureID = new int[1];
        // Writes one new texture name into textureID[0]; that is the id later given to native
        // code.
        gl.glGenTextures(1, textureID, 0);
		
        // ...and bind it to our array
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID[0]);
		
        // Create Nearest Filtered Texture
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // No mipmaps are generated, so the minification filter must be a non-mipmap mode like
        // GL_NEAREST or the texture would be incomplete and draw nothing.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		
		// Use Android GLUtils to specify a two-dimensional texture image from our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		
		// Clean up
		bitmap.recycle();
		
		// Called after texImage2D, so the named texture already holds its pixels when native code
		// receives its id and size.
		nativeSurfaceCreated(_name, textureID[0], width, height);
	}
	
	@Override
	public void onDrawFrame(GL10 gl)
	{
		if(!m_initialized)
		{
			// Uses the view's current size from MainActivity.mGLView, read on the GL thread during
			// the first frame.
			nativeInit(((MainActivity)m_context).mGLView.getWidth(), ((MainActivity)m_context).mGLView.getHeight());
			// Built here, after nativeInit, on the GL thread; its constructor calls nativeCreate
			// and releases any sound pool left by an earlier MusicPlayer.
			m_musicPlayer = new MusicPlayer(m_context);
			m_initialized = true;
		}
		
		nativeDrawFrame();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		// Passes the view's own getWidth and getHeight rather than the w and h the callback
		// receives.
		nativeSurfaceChanged(((MainActivity)m_context).mGLView.getWidth(), ((MainActivity)m_context).mGLView.getHeight());
	}
}
