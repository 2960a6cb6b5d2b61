/*
 * Builds a single aapt package command from the app's res folder, then every library res folder,
 * taken in sorted order within each libResDir argument. Every library package name is passed as an
 * extra package, so aapt writes one R class per package. Once aapt succeeds, every generated
 * R.java gets lStar added back for each styleable named in any lstar.txt. Last, it writes the
 * properties file that points Robolectric at the apk, the manifest and an assets folder beside the
 * manifest.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Runs Debian's aapt over the app's resources and the libraries' (unpacked by Aars.java): the R
 * classes of the app and of every library package, and the resource apk that Robolectric loads,
 * named in com/android/tools/test_config.properties. Puts android:lStar (API 31, which aapt's
 * framework-res.apk lacks) back into the styleables that had it.
 * Usage: java Res.java manifest appRes frameworkApk genDir apkOut testConfigDir libResDir...
 */
public class Res {
    /**
     * Compared numerically against the ids in a styleable array to find where lStar belongs.
     */
    static final String LSTAR = "0x01010647";

    public static void main(String[] args) throws Exception {
        Path manifest = Paths.get(args[0]), appRes = Paths.get(args[1]), gen = Paths.get(args[3]);
        Path apk = Paths.get(args[4]), config = Paths.get(args[5]);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        Set<String> packages = new TreeSet<>(), lstar = new TreeSet<>();
        // Arguments from index 6 on are library roots, each laid out as Aars.java writes them.
        for (int i = 6; i < args.length; i++) {
            Path libs = Paths.get(args[i]);
            Path l = libs.resolve("lstar.txt");
            // Names are merged across all library roots, and the TreeSet drops duplicates.
            if (Files.exists(l)) for (String s : Files.readAllLines(l)) if (!s.isBlank()) lstar.add(s.trim());
            try (Stream<Path> dirs = Files.list(libs)) {
                for (Path lib : dirs.sorted().collect(Collectors.toList())) {
                    if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
                    if (Files.exists(lib.resolve("package.txt"))) packages.add(Files.readString(lib.resolve("package.txt")).trim());
                }
            }
        }
        // A library that names the app's own package is not passed again as an extra package.
        packages.remove("me.direct4.business");
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // The packages are joined with colons; with no libraries the value is an empty string.
        cmd.addAll(List.of("-I", args[2], "-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log, and a non-zero exit stops the run before
        // any R.java is patched or the config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path r : files.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String s = Files.readString(r);
                // Every styleable is tried on every R.java. addLStar returns the text unchanged
                // when the styleable is absent or already holds lStar, so nothing is added twice.
                for (String styleable : lstar) s = addLStar(s, styleable);
                Files.writeString(r, s);
            }
        }
        Path props = config.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        // Absolute paths keep the properties valid whatever working directory the tests run in.
        Files.writeString(props, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + manifest.getParent().resolve("assets").toAbsolutePath() + "\n"
                + "android_custom_package=me.direct4.business\n");
    }

    /** Inserts lStar into the sorted attribute array of one styleable and shifts the indices after it. */
    static String addLStar(String s, String styleable) {
        Matcher m = Pattern.compile("(public static final int\\[\\] " + styleable + " = \\{)([^}]*)(\\};)").matcher(s);
        if (!m.find()) return s;
        // Ids are kept as written, so the hex form survives the rewrite.
        List<String> ids = Arrays.stream(m.group(2).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        if (ids.contains(LSTAR)) return s;
        int at = 0;
        while (at < ids.size() && Long.decode(ids.get(at)) < Long.decode(LSTAR)) at++;
        ids.add(at, LSTAR);
        // The array is rewritten in place with the new id at that position.
        s = s.substring(0, m.start()) + m.group(1) + "\n            " + String.join(", ", ids) + "\n        " + m.group(3) + s.substring(m.end());
        final int from = at;
        Matcher f = Pattern.compile("public static final int " + styleable + "_(\\w+) = (\\d+);").matcher(s);
        StringBuilder out = new StringBuilder();
        while (f.find()) {
            int i = Integer.parseInt(f.group(2));
            // Index constants at or after the insertion point move up by one. With at = 1, X_foo =
            // 1 becomes 2 and X_bar = 0 stays 0.
            f.appendReplacement(out, "public static final int " + styleable + "_" + f.group(1) + " = " + (i >= from ? i + 1 : i) + ";");
        }
        f.appendTail(out);
        String field = "public static final int " + styleable + "_android_lStar = " + from + ";";
        int arr = out.indexOf("public static final int[] " + styleable + " =");
        // The new index constant goes just before the array declaration, and its value is the slot
        // where lStar was inserted.
        out.insert(arr, field + "\n        ");
        return out.toString();
    }
}
