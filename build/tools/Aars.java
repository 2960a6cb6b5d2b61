/*
 * Unpacks every .aar in aarDir in file-name order. The classes from its jars all go into one
 * shared folder, while each archive's resources and package name go into their own folder. Values
 * XML passes through patchValues, which also collects the names of the styleables it takes lStar
 * out of. That set is shared by all the archives and written once at the end. Because the jars all
 * land in one folder, a class path found in several archives keeps the copy from the archive that
 * sorts last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacks AARs for a Maven build: the classes of classes.jar and libs/*.jar into a classes folder,
 * and each AAR's res/ (patched so that Debian's aapt v1 reads it) with its package name into
 * resOut/&lt;aar&gt;/. Styleables that lost android:lStar are listed in resOut/lstar.txt.
 * Usage: java Aars.java aarDir classesOut resOut
 */
public class Aars {
    /**
     * Group 1 is the API qualifier at the end of a folder name, or before one more qualifier:
     * "values-v31" gives 31 and "drawable-hdpi-v4" gives 4.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?$");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern LSTAR = Pattern.compile("\\s*<attr\\s+name=\"android:lStar\"\\s*/>");
    /**
     * DOTALL lets a styleable body span lines, and the reluctant body stops at the first closing
     * tag, so each match holds one styleable.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), resOut = Paths.get(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        Set<String> lstar = new TreeSet<>();
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the overwrite order for class files that share a path.
        Arrays.sort(files);
        for (File aar : files) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path res = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { explodeJar(in, classes); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(read(zip, e));
                        if (m.find()) write(res.resolve("package.txt"), m.group(1).getBytes(StandardCharsets.UTF_8));
                    } else if (n.startsWith("res/")) {
                        // The second path segment is the qualifier folder:
                        // "res/values-v31/values.xml" gives "values-v31".
                        String folder = n.split("/")[1];
                        Matcher v = VERSIONED.matcher(folder);
                        // Whole folders at API 30 or higher are dropped: values-v31 is skipped and
                        // values-v21 is kept.
                        if (v.matches() && Integer.parseInt(v.group(1)) >= 30) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (folder.startsWith("values") && n.endsWith(".xml")) {
                            data = patchValues(new String(data, StandardCharsets.UTF_8), lstar).getBytes(StandardCharsets.UTF_8);
                        }
                        write(res.resolve(n), data);
                    }
                }
            }
        }
        // Written even when empty, as one sorted styleable name per line, and read back by
        // Res.java.
        write(resOut.resolve("lstar.txt"), String.join("\n", lstar).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Styleable names are collected before the lStar lines are removed, because after removal no
     * body would still contain them.
     */
    static String patchValues(String s, Set<String> lstar) {
        Matcher st = STYLEABLE.matcher(s);
        while (st.find()) if (LSTAR.matcher(st.group(2)).find()) lstar.add(st.group(1));
        s = LSTAR.matcher(s).replaceAll("");
        StringBuilder out = new StringBuilder();
        Matcher m = ANDROID_ATTR.matcher(s);
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        m.appendTail(out);
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        s = ID.matcher(out.toString()).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // For example, <dimen name="a">50%</dimen> becomes a fraction item with the same name and
        // value.
        return PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    }

    static void explodeJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // The jar manifest, signature files and module-info (at any path, including versioned
            // ones) are skipped, so merging many jars into one folder carries none of them over.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                    || n.endsWith("module-info.class")) continue;
            // readAllBytes on the ZipInputStream reads only the current entry, up to the start of
            // the next one.
            write(out.resolve(n), jar.readAllBytes());
        }
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        return new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    static void write(Path p, byte[] data) throws IOException {
        // Parent folders are made on demand, and Files.write replaces any file already there.
        Files.createDirectories(p.getParent());
        Files.write(p, data);
    }
}
