// Host stand-in: a file's url is its local path.
package kd.bos.fileservice;

import java.io.*;
import java.nio.file.*;

public class FileService {
    public static byte[] read(String url) throws IOException { return Files.readAllBytes(Paths.get(url)); }

    public static String save(String suffix, byte[] content) throws IOException {
        return Files.write(Files.createTempFile("fea", suffix), content).toString();
    }
}
