package brilaNo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Filter op extensies voor de bestandsdialogen. */
public class MyFileFilter extends FileFilter {
	private final String[] _extensions;
	private final String _description;

	public MyFileFilter(String[] extensions, String description) {
		_extensions = extensions;
		_description = description;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory())
			return true;
		for (String extension : _extensions)
			if (file.getName().toLowerCase().endsWith("." + extension))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		return _description;
	}

	/** Voegt de eerste extensie toe als de naam er geen van heeft. */
	public String checkExtension(String name) {
		return accept(new File(name)) ? name : name + "." + _extensions[0];
	}
}
