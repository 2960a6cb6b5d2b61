import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Writes the view-binding classes that the sources name but no source file holds, as Android's
 * view binding generator would: for a class XyzBinding (imported, or named as *.databinding.*) the
 * layout xyz.xml (or a layout alias of that name in values) gives one field per view with an id,
 * bind(View), inflate(...) and getRoot(). An include with an id becomes a field of the included
 * layout's binding class: the hand-written one if exactly one source file holds that name, else one
 * generated in the same package. Sources listed in the excludes file (paths relative to javaDir;
 * default build/excluded.txt, the files not yet in the build) are not scanned, so only the classes
 * that compiled sources use are written. The test sources beside javaDir (src/test/java) are
 * scanned too.
 * Usage: java Bindings.java resDir javaDir outDir [excludesFile]
 */
public class Bindings {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static Path res, out;
    static final Map<String, List<String>> declared = new HashMap<>(); // simple name -> packages
    static final Map<String, String> aliases = new HashMap<>();
    static final Set<String> written = new HashSet<>();

    public static void main(String[] args) throws Exception {
        res = Paths.get(args[0]);
        out = Paths.get(args[2]);
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        readAliases();
        Path java = Paths.get(args[1]);
        Path excludes = Paths.get(args.length > 3 ? args[3] : "build/excluded.txt");
        Set<Path> excluded = new HashSet<>();
        if (Files.exists(excludes))
            for (String line : Files.readAllLines(excludes)) if (!line.isBlank()) excluded.add(java.resolve(line.trim()));
        List<Path> sources = new ArrayList<>();
        for (Path dir : List.of(java, java.toAbsolutePath().getParent().getParent().resolve("test/java")))
            if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) {
                s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).forEach(sources::add);
            }
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        Pattern decl = Pattern.compile("\\b(?:class|interface|object|typealias)\\s+(\\w+Binding)\\b");
        Pattern imp = Pattern.compile("^import\\s+([\\w.]+)\\.([A-Z]\\w*Binding)\\b", Pattern.MULTILINE);
        Pattern inline = Pattern.compile("\\b([a-z][\\w.]*\\.databinding)\\.([A-Z]\\w*Binding)\\b");
        Set<String> wanted = new TreeSet<>();
        for (Path p : sources) {
            String s = Files.readString(p);
            Matcher m = pkg.matcher(s);
            String own = m.find() ? m.group(1) : "";
            for (m = decl.matcher(s); m.find(); ) declared.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(own);
            if (excluded.contains(p)) continue;
            for (m = imp.matcher(s); m.find(); ) wanted.add(m.group(1) + "." + m.group(2));
            for (m = inline.matcher(s); m.find(); ) wanted.add(m.group(1) + "." + m.group(2));
        }
        for (String fq : wanted) {
            int dot = fq.lastIndexOf('.');
            String pack = fq.substring(0, dot), name = fq.substring(dot + 1);
            if (layoutFile(layoutName(name)) == null) {
                if (pack.endsWith("databinding")) System.err.println("no layout for " + fq);
                continue;
            }
            generate(pack, name);
        }
        System.out.println("bindings written: " + written.size());
    }

    /** AGP naming: FragmentUserProfileBinding -> fragment_user_profile. */
    static String layoutName(String binding) {
        return binding.substring(0, binding.length() - "Binding".length()).replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase(Locale.ROOT);
    }

    static String bindingName(String layout) {
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return b.append("Binding").toString();
    }

    static String fieldName(String id) {
        String[] parts = id.split("_");
        StringBuilder b = new StringBuilder(Character.toLowerCase(parts[0].charAt(0)) + parts[0].substring(1));
        for (int i = 1; i < parts.length; i++)
            if (!parts[i].isEmpty()) b.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
        return b.toString();
    }

    /** Layout aliases: <item name="x" type="layout">@layout/y</item> in any values folder. */
    static void readAliases() throws IOException {
        Pattern item = Pattern.compile("<item\\s+name=\"(\\w+)\"\\s+type=\"layout\">@layout/(\\w+)</item>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList()))
                for (Matcher m = item.matcher(Files.readString(p)); m.find(); ) aliases.put(m.group(1), m.group(2));
        }
    }

    static Path layoutFile(String name) {
        for (int i = 0; i < 10 && name != null; i++) {
            Path f = res.resolve("layout").resolve(name + ".xml");
            if (Files.exists(f)) return f;
            name = aliases.get(name);
        }
        return null;
    }

    static String viewType(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            case "merge": case "fragment": return "android.view.View";
            default: return "android.widget." + tag;
        }
    }

    record Field(String id, String name, String type, String included) {}

    static void collect(Element e, List<Field> fields, boolean isRoot, String pack) {
        String id = e.getAttributeNS(ANDROID, "id");
        String tag = e.getTagName();
        if (!id.isEmpty() && (id.startsWith("@+id/") || id.startsWith("@id/"))) {
            String bare = id.substring(id.indexOf('/') + 1);
            if (fields.stream().noneMatch(f -> f.id.equals(bare))) {
                if (tag.equals("include")) {
                    String included = e.getAttribute("layout").replace("@layout/", "");
                    fields.add(new Field(bare, fieldName(bare), includedType(pack, included), included));
                } else fields.add(new Field(bare, fieldName(bare), viewType(tag), isRoot ? "root" : null));
            }
        }
        if (tag.equals("include")) return;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c) collect(c, fields, false, pack);
    }

    /** The included layout's binding: a hand-written class if exactly one holds the name, else generated beside the parent. */
    static String includedType(String pack, String layout) {
        String name = bindingName(layout);
        List<String> packs = declared.getOrDefault(name, List.of());
        if (packs.size() == 1) return packs.get(0) + "." + name;
        return pack + "." + name;
    }

    static void generate(String pack, String name) throws Exception {
        if (declared.getOrDefault(name, List.of()).contains(pack) || !written.add(pack + "." + name)) return;
        String layout = layoutName(name);
        DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(layoutFile(layout).toFile()).getDocumentElement();
        boolean merge = root.getTagName().equals("merge");
        String rootType = merge ? "android.view.View" : viewType(root.getTagName());
        List<Field> fields = new ArrayList<>();
        collect(root, fields, true, pack);
        for (Field fd : fields)
            if (fd.included != null && !fd.included.equals("root") && fd.type.equals(pack + "." + bindingName(fd.included)))
                generate(pack, bindingName(fd.included));

        StringBuilder j = new StringBuilder();
        j.append("// Generated by build/tools/Bindings.java from res/layout/").append(layoutFile(layout).getFileName()).append(". Do not edit.\n");
        j.append("package ").append(pack).append(";\n\n");
        j.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        j.append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n");
        j.append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n");
        j.append("import me.direct4.business.R;\n\n");
        j.append("public final class ").append(name).append(" implements ViewBinding {\n");
        j.append("  @NonNull\n  private final ").append(rootType).append(" rootView;\n\n");
        for (Field fd : fields) j.append("  @NonNull\n  public final ").append(fd.type).append(' ').append(fd.name).append(";\n\n");
        j.append("  private ").append(name).append("(@NonNull ").append(rootType).append(" rootView");
        for (Field fd : fields) j.append(", @NonNull ").append(fd.type).append(' ').append(fd.name);
        j.append(") {\n    this.rootView = rootView;\n");
        for (Field fd : fields) j.append("    this.").append(fd.name).append(" = ").append(fd.name).append(";\n");
        j.append("  }\n\n  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        if (merge) {
            j.append("  @NonNull\n  public static ").append(name).append(" inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n");
            j.append("    if (parent == null) {\n      throw new NullPointerException(\"parent\");\n    }\n");
            j.append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
        } else {
            j.append("  @NonNull\n  public static ").append(name).append(" inflate(@NonNull LayoutInflater inflater) {\n");
            j.append("    return inflate(inflater, null, false);\n  }\n\n");
            j.append("  @NonNull\n  public static ").append(name).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n");
            j.append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n");
            j.append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
        }
        j.append("  @NonNull\n  public static ").append(name).append(" bind(@NonNull View rootView) {\n");
        boolean lookups = fields.stream().anyMatch(fd -> !"root".equals(fd.included));
        if (lookups) j.append("    int id;\n    missingId: {\n");
        String in = lookups ? "      " : "    ";
        for (Field fd : fields) {
            if ("root".equals(fd.included)) {
                j.append(in).append(fd.type).append(' ').append(fd.name).append(" = (").append(fd.type).append(") rootView;\n");
                continue;
            }
            j.append(in).append("id = R.id.").append(fd.id).append(";\n");
            String local = fd.included != null ? fd.name + "View" : fd.name;
            String type = fd.included != null ? "View" : fd.type;
            j.append(in).append(type).append(' ').append(local).append(" = ViewBindings.findChildViewById(rootView, id);\n");
            j.append(in).append("if (").append(local).append(" == null) {\n").append(in).append("  break missingId;\n").append(in).append("}\n");
            if (fd.included != null)
                j.append(in).append(fd.type).append(' ').append(fd.name).append(" = ").append(fd.type).append(".bind(").append(local).append(");\n");
            j.append('\n');
        }
        j.append(in).append("return new ").append(name).append("((").append(rootType).append(") rootView");
        for (Field fd : fields) j.append(", ").append(fd.name);
        j.append(");\n");
        if (lookups) {
            j.append("    }\n    String missingId = rootView.getResources().getResourceName(id);\n");
            j.append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n");
        }
        j.append("  }\n}\n");
        Path file = out.resolve(pack.replace('.', '/')).resolve(name + ".java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, j.toString());
    }
}
