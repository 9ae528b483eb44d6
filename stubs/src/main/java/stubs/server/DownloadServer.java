// Local stand-in for the app's question-database download server: serves, on 127.0.0.1 at a free
// port, an SQLite file built from the SQL seed /seed.sql (a classpath resource) with
// android.database.sqlite, so it must run inside Robolectric. Any other path answers 404.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DownloadServer {
    public static final String PATH = "/database/questions.sqlite";

    private final HttpServer server;
    private final byte[] database;

    private DownloadServer(HttpServer server, byte[] database) {
        this.server = server;
        this.database = database;
    }

    /**
     * Builds the database file from the seed and starts serving it.
     */
    public static DownloadServer start() throws IOException {
        byte[] database = buildDatabase(readSeed());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final DownloadServer downloadServer = new DownloadServer(server, database);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                downloadServer.answer(exchange);
            }
        });
        server.start();
        return downloadServer;
    }

    /**
     * The database's address, e.g. http://127.0.0.1:PORT/database/questions.sqlite.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            if (PATH.equals(exchange.getRequestURI().getPath())) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, database.length);
                OutputStream body = exchange.getResponseBody();
                body.write(database);
                body.close();
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static String readSeed() throws IOException {
        InputStream in = DownloadServer.class.getResourceAsStream("/seed.sql");
        if (in == null) {
            throw new IOException("seed.sql is not on the classpath");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Runs each statement of the seed (split on ';' at line ends; lines starting with "--" are
     * left out) in a new SQLite file and gives the file's bytes.
     */
    private static byte[] buildDatabase(String seed) throws IOException {
        StringBuilder sql = new StringBuilder();
        for (String line : seed.split("\n")) {
            if (!line.trim().startsWith("--")) {
                sql.append(line).append('\n');
            }
        }

        File file = File.createTempFile("questions", ".sqlite");
        file.delete();
        try {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            try {
                db.beginTransaction();
                try {
                    for (String statement : sql.toString().split(";[ \\t\\r]*\\n")) {
                        if (statement.trim().length() > 0) {
                            db.execSQL(statement);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                db.close();
            }
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
            new File(file.getPath() + "-journal").delete();
            new File(file.getPath() + "-wal").delete();
            new File(file.getPath() + "-shm").delete();
        }
    }
}
