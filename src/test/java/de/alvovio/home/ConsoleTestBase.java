package de.alvovio.home;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerConsole;

/**
 * Starts MzeHome through the console's loader on a temporary folder and types lines as a person would.
 */
abstract class ConsoleTestBase {

	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private ServerConsole console;

	/** Writes a file of the plug-in's data folder before the start, as an admin would. */
	void write(String name, String text) throws IOException {
		File file = file(name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	File file(String name) {
		return new File(folder, "plugins/MzeHome/" + name);
	}

	YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	void start() throws Exception {
		console = new ServerConsole(folder, new PrintStream(output, true));
	}

	/** Types the lines and returns what they printed, one message a line. */
	String type(String... lines) {
		output.reset();
		for (String line : lines) {
			console.handle(line);
		}
		return output.toString().replace(System.lineSeparator(), "\n");
	}
}
