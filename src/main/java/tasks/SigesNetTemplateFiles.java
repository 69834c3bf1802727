package tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import util.io.FileUtil;

/**
 * Where the program's PDF templates are: the folder the system property siges.templates names, else
 * the templates shipped on the class path under templates/.
 */
public class SigesNetTemplateFiles {

	/** The system property naming the folder of the templates. */
	public static final String TEMPLATES_PROPERTY = "siges.templates";

	private static final String CLASS_PATH_FOLDER = "templates/";

	/** The class-path templates already copied to the temporary folder by this program run. */
	private static final Set<String> extracted = new HashSet<String>();

	/**
	 * A class-path template is copied once a run into the folder templates of the temporary folder,
	 * and that copy's path is returned. A template that does not exist gives the path it would have,
	 * so that opening it fails.
	 *
	 * @param name the template's file name, e.g. "REFMB.pdf"
	 * @return the path of the template's file
	 */
	public static String getPdfDocumentPath(String name) {
		String folder = System.getProperty(TEMPLATES_PROPERTY);
		if (folder != null && folder.trim().length() > 0)
			return new File(folder, name).getPath();
		File copy = new File(FileUtil.getTempDir() + CLASS_PATH_FOLDER, name);
		try {
			extract(name, copy);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return copy.getPath();
	}

	/**
	 * Writes the class-path template to a new file beside the copy, then moves it in place, so that a
	 * reader never sees half a file.
	 */
	private static synchronized void extract(String name, File copy) throws IOException {
		if (extracted.contains(name) && copy.isFile())
			return;
		try (InputStream in = SigesNetTemplateFiles.class.getClassLoader().getResourceAsStream(CLASS_PATH_FOLDER + name)) {
			if (in == null)
				return;
			Path folder = copy.getParentFile().toPath();
			Files.createDirectories(folder);
			Path part = Files.createTempFile(folder, "template", ".part");
			try {
				Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
				Files.move(part, copy.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			} finally {
				Files.deleteIfExists(part);
			}
		}
		extracted.add(name);
	}
}
