package util.io;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

	/** The system property naming the folder of the temporary documents. */
	public static final String TEMP_DIR_PROPERTY = "siges.tempDir";

	/**
	 * The folder the temporary documents are written to: the one the system property siges.tempDir
	 * names, else the system's (java.io.tmpdir). It is created when missing.
	 *
	 * @return the folder's path, ending with a separator
	 */
	public static String getTempDir() {
		String dir = System.getProperty(TEMP_DIR_PROPERTY);
		if (dir == null || dir.trim().length() == 0)
			dir = System.getProperty("java.io.tmpdir");
		File folder = new File(dir).getAbsoluteFile();
		if (!folder.isDirectory())
			folder.mkdirs();
		String path = folder.getPath();
		return path.endsWith(File.separator) ? path : path + File.separator;
	}
}
