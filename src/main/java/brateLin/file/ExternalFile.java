package brateLin.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files live in the app's private files directory; setContext must run before the static methods
 * or the String-based open.
 */
public class ExternalFile 
{
	public static final String FLAG_ARQUIVO_TEMP = "FLAG_ARQUIVO_TEMP";
	private static final String PREFERENCS_NAME = "MOTO_PREFERENCES";
	
	protected static Context context;
	
	protected byte[] bytes ;
	private int atual;
    /**
     * CR LF, appended after each writeLine.
     */
    protected final byte[] NEXT_LINE = {(byte)13,(byte)10};

	protected String path;

	public enum ACCESS_MODE {
		READ, WRITE, READ_WRITE
	}
	
	private FileOutputStream fos = null;
	private FileInputStream fis = null;
	// Bytes waiting for close(), one char per byte (ISO-8859-1), so any content is written as given.
	String total = "";
	public int size = 0;
	
	public ExternalFile(){}
	
	/**
	 * Reads a whole file from another package's private files; on failure size stays 0 and bytes
	 * stays null.
	 */
	public ExternalFile(Context context, String contextName, String name)
	{
		try {
			Context c = context.createPackageContext(contextName, 0);
			fis = c.openFileInput(name);
			size = (int)c.getFileStreamPath(name).length();
			bytes = new byte[size];
			fis.read(bytes);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		fis = null;
	}
	
	public ExternalFile(String fileName, ACCESS_MODE acm)
	{
		open(fileName, acm);
	}
	
	public int getSize()
	{
		return size;
	}
	
	public void read(byte[] chars)
	{
		System.arraycopy(bytes, 0, chars, 0, chars.length);
	}
	
	public static void setContext(Context contextNovo)
	{
		context = contextNovo;
	}
	
	//Lê a próxima linha do conteúdo carregado, a partir da posição atual
	public String readLine()
	{
		// Example: for "ab\r\ncd" from position 0, returns "ab" and leaves atual at 4, then "cd",
		// then null; a run of CR/LF bytes ends one line, and the last byte is always kept in the line.
		int fim = -1;
		int atualAntigo = atual;
		boolean entrou = false;
		int i = atual;
		
		while (!entrou && i < size )
		{
			if (i==size-1)
			{
				fim = i;
				i = size;
				break;
			}
			if (bytes[i]==13 || bytes[i]==10)
			{
				fim = i-1;
				while (i<size && (bytes[i]==13 || bytes[i]==10))
				{
					i++;
					entrou = true;
				}
				
			}
			i++;
		}
		// After a CR/LF run i is one past the next line's start; after the last line it is size.
		atual = entrou ? i-1 : i;
		return fim < 0 ? null : new String(bytes, atualAntigo, fim+1 - atualAntigo);
	}
	
	public static File[] getFileList(FileFilter filter)
	{
		File f = context.getFilesDir();
		return f.listFiles(filter);				
	}
	
	//TODO CONFERIR SE FUNCIONA
	public static String renameFile(String trackFrom, String trackTo)
	{
		ExternalFile f = new ExternalFile();
		f.open(trackFrom, ACCESS_MODE.READ);
		byte[] bytes = f.getContent();
		f.close();
		
		f.open(trackTo, ACCESS_MODE.WRITE);
		f.write(bytes);
		f.close();
		
		return trackTo;
	}
	
	public static void deleteAll()
	{
		File f = context.getFilesDir();
		String [] aux = f.list();
		
		for (int i=0; i<aux.length; i++)
			context.deleteFile(aux[i]);
	}
	
	public static void deleteList(FileFilter filter)
	{
		File[] fs = getFileList(filter);
		for (int i=0; i<fs.length; i++)
			fs[i].delete();
	}
	
	/**
	 * Keeps only the low 8 bits of each char; bytes must be at least chars.length long.
	 */
	public static void myCharsToBytes(char chars[], byte bytes[])
	{
		for (int i=0; i<chars.length; i++)
			bytes[i] = (byte)(chars[i]);
	}
	
	public static void deleteFile(String path)
	{
			context.deleteFile(path);
	}

	public void delete()
	{
			context.deleteFile(path);
	}
	
	public void open(String fileName, ACCESS_MODE acm)
	{
		open(context, fileName, acm);		
	}
	
	public void open(String fileName, ACCESS_MODE acm, boolean publicMode)
	{
		// Private too: files readable by all apps are a leak, and refused since Android 7.
		if (publicMode)
			open(context, fileName, acm, Context.MODE_PRIVATE);
		else
			open(context, fileName, acm);
	}
	public void write(String s)
	{
		write(s.getBytes());
	}

	public void writeLine(String s)
	{
		writeLine(s.getBytes());
	}
	
	public void writeLine(byte[] bytesLog)
	{
		total += new String(bytesLog, StandardCharsets.ISO_8859_1);
		total += new String(NEXT_LINE, StandardCharsets.ISO_8859_1);		
	}

	//O conteúdo só é gravado no arquivo em close()
	public void write(byte[] bytes)
	{
		total += new String(bytes, StandardCharsets.ISO_8859_1);
	}
	
	public byte[] getContent()
	{
		// Returns the internal array itself; null if nothing was read.
		return bytes;
	}
	
	public static boolean getPreferenceBool(String name)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFERENCS_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(name, false);
	}
	
	public static void setPreferenceBool(String name, boolean  value)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFERENCS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}
		
	public static boolean exists(String name)
	{
		try
		{
			File file = context.getFileStreamPath(name);
			if(file != null && file.exists())
			{
				return true;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}
	
	public void open(Context c, String fileName, ACCESS_MODE acm)
	{
		// Private mode, so writing replaces any existing content.
		open(c, fileName, acm, Context.MODE_PRIVATE);
	}

	public void open(Context c, String fileName, ACCESS_MODE acm, int mode)
	{
		this.path = fileName;
		try 
		{
			// Read first: opening output truncates the file, so READ_WRITE loads the old content
			// before that.
			if (acm == ACCESS_MODE.READ || acm == ACCESS_MODE.READ_WRITE)
			{
				fis = c.openFileInput(fileName);
				size = (int)c.getFileStreamPath(fileName).length();
				bytes = new byte[size];
				fis.read(bytes);
				fis.close();
				fis = null;
			}
			if (acm == ACCESS_MODE.WRITE || acm == ACCESS_MODE.READ_WRITE) 
			{
				fos = c.openFileOutput(fileName, mode);
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void close()
	{
		try 
		{
			if (fos != null)
			{
				if (total.length()>0)
					fos.write(total.getBytes(StandardCharsets.ISO_8859_1));
				total = "";
				fos.close();
				fos = null;
			}
			if (fis!=null)
			{
				fis.close();
				fis = null;
			}
		} 
		catch (IOException e) {
			e.printStackTrace();
		}		
	}
}
