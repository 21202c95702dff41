// Stand-in for the game's cross-promotion function (its own server, not to be had here): an HTTP server
// on 127.0.0.1 that answers "/" with the config file it is given and "/NAME" with the file NAME beside it.
// Run: java stubs/lambda/LambdaServer.java stubs/lambda/config.json 8765
package lambda;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class LambdaServer {
  /** Starts serving on the given port (0: a free one, see getAddress()). */
  public static HttpServer start(File config, int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      String name = new File(exchange.getRequestURI().getPath()).getName();
      File file = name.isEmpty() ? config : new File(config.getAbsoluteFile().getParentFile(), name);
      System.out.println("LambdaServer: " + exchange.getRequestURI() + " -> " + (file.isFile() ? file.getName() : "404"));
      if (file.isFile()) {
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      } else {
        exchange.sendResponseHeaders(404, -1);
      }
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
    System.out.println("LambdaServer: serving " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }
}
