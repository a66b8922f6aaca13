/*
 * Pairs a texture file path with its loaded texture for ImageManager2's cache.
 */
package resourceManagement;

import com.badlogic.gdx.graphics.Texture;

public class MyTexture {
	Texture texture;
	String filePath;
	
	public MyTexture(String filePath){
		this.filePath=filePath;
	}
	
}
