/*
 * Writes a zip archive from one file or a directory tree. zipFile opens the output, then either
 * copies a single file into one entry named by getFileName, or calls addDirToZip, which walks the
 * tree recursively and names each entry by its path with the parent directory's prefix cut off.
 * zipFile returns true only when every step and the final close succeed; any exception is printed
 * and false returned.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static String getFileName(String path) {
        // Splitting on slashes keeps the last segment, e.g. a/b/c.txt gives c.txt; a bare slash
        // splits to an empty array and yields an empty name.
        String[] pathStrArr = path.split("\\/");
        if (pathStrArr.length == 0)
            return "";
        return pathStrArr[pathStrArr.length - 1];

    }

    public static boolean zipFile(String srcFile, String zipFile) {
        boolean status = false;
        File file = new File(srcFile);
        try {
            FileOutputStream fos = new FileOutputStream(zipFile);
            ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(fos));
            if (!file.isDirectory()) {
                // Copies in 2048-byte chunks, writing only the i bytes each read returns, until
                // read reports -1.
                byte[] buffer = new byte[2048];
                FileInputStream fis = new FileInputStream(srcFile);
                BufferedInputStream bis = new BufferedInputStream(fis, buffer.length);
                ZipEntry entry = new ZipEntry(getFileName(srcFile));
                zipOut.putNextEntry(entry);
                int i;
                while ((i = bis.read(buffer, 0, buffer.length)) != -1) {
                    zipOut.write(buffer, 0, i);
                }
                bis.close();
            } else {
                // Passes the parent path's length so entries keep the directory's own name, e.g.
                // directory /data/logs has parent /data of length 5, so /data/logs/a.txt becomes
                // entry /logs/a.txt.
                addDirToZip(zipOut, file, file.getParent() == null ? 0 : file.getParent().length());
            }
            // Closing the zip stream writes the archive's central directory; status turns true
            // only after that succeeds.
            zipOut.close();
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static void addDirToZip(ZipOutputStream zipOut, File file, int oldPathLen) throws IOException {
        File[] fileList = file.listFiles();
        for (File fileObj : fileList) {
            if (!fileObj.isDirectory()) {
                byte[] buffer = new byte[2048];
                String srcFile = fileObj.getPath();
                // The same prefix length is used at every depth, so nested files keep their full
                // path below the parent of the top directory.
                String entryPath = srcFile.substring(oldPathLen);  // relative path
                FileInputStream fis = new FileInputStream(srcFile);
                BufferedInputStream bis = new BufferedInputStream(fis, buffer.length);
                ZipEntry entry = new ZipEntry(entryPath);
                zipOut.putNextEntry(entry);
                int i;
                while ((i = bis.read(buffer, 0, buffer.length)) != -1) {
                    zipOut.write(buffer, 0, i);
                }
                bis.close();
            } else {
                // Recurses into subdirectories with the unchanged prefix length; empty directories
                // produce no entry.
                addDirToZip(zipOut, fileObj, oldPathLen);
            }
        }
    }
}
