/*
 * Base of the command tests. Before each test startServer clears the plugins folder, writes
 * database.yml and starts a new Console; the test then joins and ops Steve. run sends one console
 * line and returns what it printed. startServer is static so MySQLPathTest can point a server at a
 * live database port.
 */
package dornenia.net.rp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Each test starts the stand-in server with the plug-in, as the README's start command does, in
 * the folder the tests run in (target/server), from an empty plugins folder. Steve is an online op.
 */
abstract class ServerTest {
    /** H2 is used: nothing listens on port 1, so MySQL does not connect. */
    static final int NO_MYSQL = 1;

    Console server;

    @BeforeEach
    void start() throws Exception {
        server = startServer(NO_MYSQL);
        run("join Steve");
        run("op Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    String run(String line) {
        return server.run(line);
    }

    static Console startServer(int mysqlPort) throws Exception {
        if (Files.exists(Paths.get("plugins"))) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
                // Reverse order deletes the deepest paths first, so each directory is already
                // empty when its own delete comes.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Path folder = Files.createDirectories(Paths.get("plugins", "ReddyPunishments"));
        // Written before the Console starts, since the plug-in reads database.yml once at start.
        Files.write(folder.resolve("database.yml"), Arrays.asList("mysql:", "  host: localhost", "  port: " + mysqlPort,
                "  database: reddypunishments", "  username: rp", "  password: rp-secret"));
        return new Console();
    }

    static void replaceInFile(String name, String text, String replacement) throws IOException {
        Path file = Paths.get("plugins", "ReddyPunishments", name);
        // Replaces every occurrence, reading and writing UTF-8.
        Files.write(file, new String(Files.readAllBytes(file), "UTF-8").replace(text, replacement).getBytes("UTF-8"));
    }
}
