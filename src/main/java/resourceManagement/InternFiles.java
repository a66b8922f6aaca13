/*
 * Reads a text file bundled with the application into memory and parses it through a byte cursor,
 * currentIndex, that each read advances. Lines end at CR or LF. Key=value lines are reduced to
 * their value, which can be converted to int or float, compared, or parsed as a coordinate list.
 */
package resourceManagement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class InternFiles {

	public static final String NAME_LEVEL_WAVES = "waves.txt";
	public static final String PREFIXO_LEVEL = "lv";
	
	public static final String LEVEL_DATA = "data";
	public static final String LEVEL_MAP = "map";

	public static final String FOLDER_RAIZ = LEVEL_DATA+"/";
	
	
	public static final String FOLDER_LEVEL = "levels/";
	/**
	 * Resolves to "data/levels/lv".
	 */
	public static final String PATH_LEVEL = FOLDER_RAIZ+FOLDER_LEVEL+PREFIXO_LEVEL;

	
	
	protected byte[] bytes;
	protected int currentIndex;
	
	public InternFiles(){
		
	}
	
	public InternFiles(String path){
		FileHandle f=Gdx.files.internal(path);
		bytes=f.readBytes();
		currentIndex=0;		
	}
	
	public float readlineFloatValue(){
		return Float.valueOf(readlineValue(true));
	}
	
	public int readlineIntValue(){
		return Integer.valueOf(readlineValue(true));
	}
	
	public boolean comparelineValue(String v){
		// Peeks without moving the cursor, so a following read returns the same line.
		return readline(false).compareTo(v)==0;
	}
	
	public String readline(){
		return readline(true);
	}
	
	public String readline(boolean move){
		if(currentIndex<bytes.length){
			int ini=currentIndex;
			int i=ini;
			while(true){
				if(i==bytes.length){
					if(move) currentIndex=i;
					break;
				}
				// A CR or LF ends the line, and the inner loop skips every CR or LF that follows,
				// so blank lines are never returned. Example: "a=1\r\n\r\nb=2" yields "a=1" and
				// leaves the cursor on 'b'.
				if(bytes[i]==13 || bytes[i]==10){
					i++;
					if(i==bytes.length){
						if(move) currentIndex=i;
						break;
					}
					while(bytes[i]==13 || bytes[i]==10){
						i++;
						if(i==bytes.length) break;
					}
					if(move) currentIndex=i;
					break;
				}
				i++;
			}
			return new String(bytes,ini,i-ini).trim();
		}else{
			return null;
		}
	}
	
	public String readlineValue(){
		return readlineValue(true);
	}
	
	/**
	 * Returns the text after the first '=', or "" when there is none, and null at end of data.
	 * Example: "speed=2.5" gives "2.5".
	 */
	public String readlineValue(boolean move){
		String line=readline(move);
		String[] aux=line==null?null:line.split("=");
		if(aux==null) return null;
		else return (aux.length==1)?"":aux[1];
	}
	
	
	/**
	 * Expects an entry such as "path={(1,2);(3,4)}" that ends at the first '}' after the cursor.
	 * The value "{(1,2);(3,4)}" loses its braces, is split on ';', and each pair loses its
	 * parentheses, giving {{1,2},{3,4}}.
	 */
	public int[][] readCoordinatesValue(){
		int ini=currentIndex;
		int i;
		for(i=ini;i<bytes.length;i++){
			if((char)bytes[i]=='}'){
				i++;
				while(i<bytes.length && (bytes[i]==13||bytes[i]==10)) i++;
				currentIndex=i;
				break;
			}
		}
		
		String value=new String(bytes,ini,currentIndex-ini).trim().split("=")[1];
		String[] coords=value.substring(1,value.length()-1).split(";");
	
		int[][] ret=new int[coords.length][2];
		for(i=0;i<coords.length;i++){
			String[] aux=coords[i].substring(1,coords[i].length()-1).split(",");
			ret[i][0]=Integer.valueOf(aux[0]);
			ret[i][1]=Integer.valueOf(aux[1]);
		}
		 
		return ret;
	}
	
}
