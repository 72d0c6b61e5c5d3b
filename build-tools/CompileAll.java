import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * The all-files compile (profile all-files, not part of CI): compiles every first-commit source, the
 * excluded ones too, Kotlin first (in-process K2JVMCompiler, from this program's class path) and then
 * javac, and lists the compile errors per file instead of stopping at the first failing step.
 *
 *   java -cp <kotlin compiler> CompileAll.java cp=<file with the compile class path> src=<dir>... out=<dir> report=<file>
 *
 * The report lists each file with errors, its error count and its messages; the summary goes to stdout.
 */
public class CompileAll {
    static final Pattern KOTLIN_ERROR = Pattern.compile("^(?:e: )?(?:file://)?([^:]+\\.kt):(\\d+):(\\d+): error: (.*)$");

    public static void main(String[] args) throws Exception {
        Map<String, List<String>> opt = new LinkedHashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            opt.computeIfAbsent(a.substring(0, i), k -> new ArrayList<>()).add(a.substring(i + 1));
        }
        String classPath = Files.readString(Paths.get(opt.get("cp").get(0))).trim();
        for (String extra : opt.getOrDefault("classes", List.of())) classPath = extra + File.pathSeparator + classPath;
        Path out = Paths.get(opt.get("out").get(0));
        Path kotlinOut = out.resolve("kotlin");
        Path javaOut = out.resolve("java");
        Files.createDirectories(kotlinOut);
        Files.createDirectories(javaOut);
        List<Path> kotlinFiles = new ArrayList<>();
        List<File> javaFiles = new ArrayList<>();
        for (String dir : opt.get("src")) {
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                s.filter(Files::isRegularFile).forEach(p -> {
                    if (p.toString().endsWith(".kt")) kotlinFiles.add(p);
                    if (p.toString().endsWith(".java")) javaFiles.add(p.toFile());
                });
            }
        }
        Map<String, List<String>> errors = new TreeMap<>();

        // Kotlin reads the Java sources too, so its errors are only those of the .kt files.
        List<String> kotlinArgs = new ArrayList<>(List.of("-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xnullability-annotations=@android.annotation:warn",
                "-classpath", classPath, "-d", kotlinOut.toString()));
        kotlinArgs.addAll(opt.get("src"));
        ByteArrayOutputStream kotlinLog = new ByteArrayOutputStream();
        Class<?> compiler = Class.forName("org.jetbrains.kotlin.cli.jvm.K2JVMCompiler");
        Object tool = compiler.getConstructor().newInstance();
        try (PrintStream ps = new PrintStream(kotlinLog, true, StandardCharsets.UTF_8)) {
            compiler.getMethod("exec", PrintStream.class, String[].class).invoke(tool, ps, (Object) kotlinArgs.toArray(new String[0]));
        }
        Files.write(out.resolve("kotlin.log"), kotlinLog.toByteArray());
        for (String line : kotlinLog.toString(StandardCharsets.UTF_8).split("\n")) {
            Matcher m = KOTLIN_ERROR.matcher(line);
            if (m.matches()) {
                errors.computeIfAbsent(Paths.get(m.group(1)).toAbsolutePath().toString(), k -> new ArrayList<>()).add(m.group(2) + ": " + m.group(4));
            }
        }

        // javac sees the Kotlin classes that compiled; with Kotlin errors there are none, so Java
        // files that use Kotlin classes then show those as missing too.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(diagnostics, Locale.ROOT, StandardCharsets.UTF_8)) {
            List<String> javacArgs = List.of("-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                    "-cp", kotlinOut + File.pathSeparator + classPath, "-d", javaOut.toString());
            javac.getTask(null, fm, diagnostics, javacArgs, null, fm.getJavaFileObjectsFromFiles(javaFiles)).call();
        }
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            if (d.getKind() != Diagnostic.Kind.ERROR) continue;
            String file = d.getSource() == null ? "(no file)" : d.getSource().getName();
            errors.computeIfAbsent(file, k -> new ArrayList<>()).add(d.getLineNumber() + ": " + d.getMessage(Locale.ROOT).replace('\n', ' '));
        }

        StringBuilder report = new StringBuilder();
        int total = 0;
        for (Map.Entry<String, List<String>> e : errors.entrySet()) {
            total += e.getValue().size();
            report.append(e.getKey()).append(" (").append(e.getValue().size()).append(")\n");
            for (String msg : e.getValue()) report.append("    ").append(msg).append('\n');
        }
        Path reportFile = Paths.get(opt.get("report").get(0));
        Files.writeString(reportFile, report);
        System.out.println(errors.entrySet().stream().map(e -> e.getValue().size() + "\t" + e.getKey()).collect(Collectors.joining("\n")));
        System.out.printf("[CompileAll] %d errors in %d of %d files (%d Kotlin, %d Java); the messages are in %s%n",
                total, errors.size(), kotlinFiles.size() + javaFiles.size(), kotlinFiles.size(), javaFiles.size(), reportFile);
    }
}
