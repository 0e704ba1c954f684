// Stand-in for the online PDF-to-Excel converter and the app's update server: JDK's HttpServer on a loopback port.
// It serves the converter page, takes the upload, converts for real (PDFBox reads the text, one row a line, cells split on
// spaces or tabs; POI writes xlsx and xls, csv and an XML sheet are written directly), answers the polling, serves the
// result, and serves the update file that it is given.
package online;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ConverterServer {
	public static final String[] FORMATS = {"xlsx", "xls", "csv", "xml"};
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
	private final HttpServer http;
	private final String token = Long.toHexString(System.nanoTime());
	private final AtomicInteger ids = new AtomicInteger();
	/** Job id to {file name, converted bytes, error}; bytes and error stay null while converting. */
	private final Map<String, Object[]> jobs = new ConcurrentHashMap<>();

	public ConverterServer(Path updateFile) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/pdf-to-excel-online.html", ex -> answer(ex, 200, page()));
		http.createContext("/update.txt", ex -> answer(ex, 200, Files.readString(updateFile)));
		http.createContext("/upload", this::upload);
		http.createContext("/status/", ex -> answer(ex, 200, status(jobs.get(last(ex)), last(ex))));
		http.createContext("/files/", ex -> {
			Object[] job = jobs.get(ex.getRequestURI().getPath().split("/")[2]);
			if (job == null || job[1] == null)
				answer(ex, 404, "no such file");
			else
				answer(ex, 200, (byte[]) job[1]);
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public String url(String path) {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + path;
	}

	public void stop() {
		http.stop(0);
	}

	private String page() {
		StringBuilder s = new StringBuilder("<html><body><form action=\"" + url("/upload") + "\" method=\"post\" enctype=\"multipart/form-data\">\n");
		s.append("<input type=\"hidden\" id=\"token\" value=\"").append(token).append("\">\n<input type=\"file\" id=\"uploadfile\">\n");
		for (int i = 0; i < FORMATS.length; i++)
			s.append("<input type=\"radio\" id=\"format").append(i == 0 ? "" : i).append("\" value=\"").append(FORMATS[i]).append("\">").append(FORMATS[i]).append('\n');
		return s.append("</form></body></html>").toString();
	}

	private static String last(HttpExchange ex) {
		String p = ex.getRequestURI().getPath();
		return p.substring(p.lastIndexOf('/') + 1);
	}

	private String status(Object[] job, String id) {
		if (job == null)
			return "{\"error\":\"no such job\"}";
		if (job[2] != null)
			return "{\"error\":\"" + String.valueOf(job[2]).replace("\"", "'") + "\"}";
		return job[1] == null ? "{\"ready\":false}" : "{\"ready\":true,\"file\":\"" + url("/files/" + id + "/" + job[0]) + "\"}";
	}

	/** Takes the form's fields and the PDF, answers the status address and converts on another thread. */
	private void upload(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		String fileName = null;
		for (String part : body.split("--" + Pattern.quote(type.substring(type.indexOf("boundary=") + 9)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(part);
			if (head < 0 || !m.find())
				continue;
			fields.put(m.group(1), part.substring(head + 4, part.length() - 2));
			if (m.group(3) != null)
				fileName = m.group(3);
		}
		String format = fields.get("format");
		if (!token.equals(fields.get("token")) || fileName == null || !List.of(FORMATS).contains(format)) {
			answer(ex, 400, "the form is not complete");
			return;
		}
		String id = String.valueOf(ids.incrementAndGet());
		Object[] job = {fileName.replaceAll("\\.[^.]*$", "") + "." + format, null, null};
		jobs.put(id, job);
		byte[] pdf = fields.get("uploadfile").getBytes(StandardCharsets.ISO_8859_1);
		new Thread(() -> {
			try {
				job[1] = convert(pdf, format);
			} catch (Exception e) {
				job[2] = "the file could not be converted: " + e.getMessage();
			}
		}).start();
		answer(ex, 200, "{\"status\":\"" + url("/status/" + id) + "\"}");
	}

	static byte[] convert(byte[] pdf, String format) throws IOException {
		List<String[]> rows = new ArrayList<>();
		try (PDDocument d = Loader.loadPDF(pdf)) {
			for (String line : new PDFTextStripper().getText(d).split("\\r?\\n"))
				if (!line.isBlank())
					rows.add(line.trim().split("[ \\t]+"));
		}
		StringBuilder s = new StringBuilder(format.equals("xml") ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sheet>\n" : "");
		if (format.startsWith("xls")) {
			try (Workbook wb = format.equals("xls") ? new HSSFWorkbook() : new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
				Sheet sheet = wb.createSheet("Sheet1");
				for (int r = 0; r < rows.size(); r++)
					for (int c = 0; c < rows.get(r).length; c++)
						(c == 0 ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(rows.get(r)[c]);
				wb.write(out);
				return out.toByteArray();
			}
		}
		for (String[] row : rows) {
			for (int c = 0; c < row.length; c++) {
				String cell = row[c];
				if (format.equals("xml"))
					s.append(c == 0 ? "<row>" : "").append("<cell>").append(cell.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</cell>");
				else
					s.append(c == 0 ? "" : ",").append(cell.matches(".*[,\"].*") ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell);
			}
			s.append(format.equals("xml") ? "</row>\n" : "\n");
		}
		return s.append(format.equals("xml") ? "</sheet>\n" : "").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange ex, int code, String text) throws IOException {
		answer(ex, code, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
