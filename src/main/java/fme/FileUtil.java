package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// operações sobre ficheiros e pastas
class FileUtil
{
	// apaga o ficheiro ou a pasta com o seu conteúdo
	static void delete(File f) throws IOException
	{
		File[] l = f.listFiles();
		if (l != null) for (File c : l) delete(c);
		if (f.exists() && !f.delete()) throw new IOException("não foi possível apagar " + f);
	}

	// copia um ficheiro ou uma pasta com o seu conteúdo
	static void copy(File in, File out) throws IOException
	{
		if (in.isDirectory())
		{
			out.mkdirs();
			for (File c : in.listFiles()) copy(c, new File(out, c.getName()));
		}
		else copyFile(in, out);
	}

	static void copyFile(File in, File out) throws IOException
	{
		Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
