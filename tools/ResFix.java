import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes aapt2-era AAR resources digestible for Debian's aapt (v1, Android 10 / API 29).
 * Usage: java ResFix.java FW_ATTRS_FILE FIX_RES_DIR RES_DIR...   (edits in place; writes FIX_RES_DIR/values)
 *  - drops res dirs qualified -v30 and newer (they need API 30+ framework resources)
 *  - <id name="x"/>            -> <item type="id" name="x"/>
 *  - <macro name="m">v</macro> -> removed, every @macro/m replaced by v
 *  - duplicate <attr> inside one <declare-styleable> -> first kept
 *  - format="..." on <attr name="android:..."> dropped (aapt: "has already been defined")
 *  - <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item>
 *  - @id/x in non-values XML -> @+id/x (aapt2 accepts forward references, aapt does not)
 *  - <attr name="android:X"/> unknown to API 29 inside a declare-styleable -> <attr name="android_X"/>
 *    (declared in FIX_RES_DIR), so that the field Styleable_android_X that library code reads still exists
 *  - other android:X unknown to API 29 (android:lStar="..." in color lists, style items) -> removed
 */
public class ResFix {
  static Set<String> fw;
  static Set<String> renamed = new HashSet<>();
  static final Pattern QUAL_V = Pattern.compile("-v(\\d+)$");

  public static void main(String[] a) throws IOException {
    fw = new HashSet<>(Files.readAllLines(Path.of(a[0])));
    List<Path> xmls = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    for (int i = 2; i < a.length; i++) {
      try (Stream<Path> dirs = Files.list(Path.of(a[i]))) {
        for (Path d : dirs.collect(Collectors.toList())) {
          Matcher m = QUAL_V.matcher(d.getFileName().toString());
          if (m.find() && Integer.parseInt(m.group(1)) > 29) { deleteTree(d); continue; }
          try (Stream<Path> fs = Files.walk(d)) {
            fs.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
          }
        }
      }
    }
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    Map<Path, String> text = new LinkedHashMap<>();
    for (Path p : xmls) {
      String s = Files.readString(p, StandardCharsets.UTF_8);
      Matcher m = macro.matcher(s);
      StringBuilder sb = new StringBuilder();
      boolean any = false;
      while (m.find()) { macros.put(m.group(1), m.group(2).trim()); m.appendReplacement(sb, ""); any = true; }
      if (any) { m.appendTail(sb); s = sb.toString(); }
      text.put(p, s);
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    Pattern styleable = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    Pattern attrEl = Pattern.compile("\\s*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    Pattern androidAttrEl = Pattern.compile("\\s*<attr\\b[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?/>");
    Pattern androidAttrFormat = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)|(<attr\\b[^>]*?name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"");
    Pattern pctDimen = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    Pattern forwardId = Pattern.compile("=\"@id/");
    Pattern androidItem = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[^<]*</item>)");
    Pattern androidXmlAttr = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    int changed = 0;
    for (Map.Entry<Path, String> e : text.entrySet()) {
      String s0 = e.getValue(), s = s0;
      for (int k = 0; k < 5 && s.contains("@macro/"); k++) {
        s = replace(s, macroRef, m -> macros.getOrDefault(m.group(1), m.group(0)));
      }
      s = replace(s, idTag, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>");
      s = replace(s, styleable, m -> {
        Set<String> seen = new HashSet<>();
        String body = replace(m.group(2), attrEl, am -> seen.add(am.group(1)) ? am.group(0) : "");
        return m.group(1) + body + m.group(3);
      });
      // keep the styleable slot under a local name: R.styleable.X_android_lStar must still exist
      // (androidx.core reads it), but now points at an attribute nobody sets
      s = replace(s, androidAttrEl, m -> {
        if (fw.contains(m.group(1))) return m.group(0);
        renamed.add(m.group(1));
        return m.group(0).replaceAll("\\s+format=\"[^\"]*\"", "").replace("\"android:" + m.group(1) + "\"", "\"android_" + m.group(1) + "\"");
      });
      s = replace(s, pctDimen, m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\">" + m.group(2) + "</item>");
      s = replace(s, androidAttrFormat, m -> m.group(1) != null ? m.group(1) + " " + m.group(2) : m.group(3));
      if (!e.getKey().getParent().getFileName().toString().startsWith("values")) {
        s = forwardId.matcher(s).replaceAll("=\"@+id/");   // aapt2 allows forward @id references, aapt does not
      }
      s = replace(s, androidItem, m -> fw.contains(m.group(1)) ? m.group(0) : "");
      s = replace(s, androidXmlAttr, m -> fw.contains(m.group(1)) ? m.group(0) : "");
      if (!s.equals(s0)) { Files.writeString(e.getKey(), s, StandardCharsets.UTF_8); changed++; }
    }
    Path fix = Path.of(a[1], "values", "resfix_attrs.xml");
    Files.createDirectories(fix.getParent());
    StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String r : new TreeSet<>(renamed)) {
      attrs.append("  <attr name=\"android_").append(r).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
    }
    Files.writeString(fix, attrs.append("</resources>\n"));
    System.out.println("ResFix: renamed android attrs " + new TreeSet<>(renamed) + "; ");
    System.out.println("ResFix: " + xmls.size() + " xml files, " + changed + " changed, " + macros.size() + " macros inlined");
  }

  interface Fn { String apply(Matcher m); }

  static String replace(String s, Pattern p, Fn f) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  static void deleteTree(Path d) throws IOException {
    try (Stream<Path> w = Files.walk(d)) {
      w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
