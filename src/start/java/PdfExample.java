/*
 * Exercises three ways to make PDFs with the native engine: a Document saved straight to a file,
 * and the same content saved into an MStream in steps. The third is a PDFCreatorEngine that places
 * pictures on pages with the same start, step, end pattern. Each document or engine is destroyed
 * after it saves.
 */
import evmetia.pdfcreator.Annotation;
import evmetia.pdfcreator.Document;
import evmetia.pdfcreator.Font;
import evmetia.pdfcreator.Image;
import evmetia.pdfcreator.PDFCreatorEngine;
import evmetia.pdfcreator.Page;
import evmetia.pdfcreator.Paths;
import evmetia.pdfcreator.Text;
import evmetia.utils.MPoint;
import evmetia.utils.MRect;
import evmetia.utils.MStream;

import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

/**
 * Example of the PDF engine (its C stand-in, target/native/libpdfcreator.so): a two-page PDF
 * with Latin and Chinese text, a picture, a line and a link, written to target/example.pdf and
 * to an MStream (saved as target/example-stream.pdf); then two pictures made into
 * target/pictures.pdf through PDFCreatorEngine.
 */
public class PdfExample {

	static {
		System.loadLibrary("pdfcreator");
	}

	/**
	 * Fills a 160 by 120 picture with one colour and writes it under target in the given format,
	 * which must name an ImageIO writer such as jpg or png.
	 */
	static File picture(String name, String format, Color color) throws Exception {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 160, 120);
		File file = new File("target", name);
		ImageIO.write(image, format, file);
		return file;
	}

	static void build(Document doc, File picture) {
		Font latin = new Font();
		latin.init(Font.FONT_HELVETICA);
		Font chinese = new Font();
		// Both fonts are set on each Text, whose strings mix Latin and Chinese characters.
		chinese.init(Font.FONT_SIMSUN);

		Page first = doc.addPage();
		// 595 by 842 is a portrait page; the second page swaps the numbers for landscape.
		first.setSize(595, 842);
		Text text = new Text();
		text.init();
		text.SetFontList(new Font[] { latin, chinese });
		text.setProp(Text.PROP_FONT_SIZE, Integer.valueOf(24));
		text.setText("Hello ArcNote 你好，笔记");
		text.setPosition(40, 40);
		first.addObject(text);

		Image image = new Image();
		image.init(0, picture.getPath());
		image.setPosition(40, 120);
		first.addObject(image);

		Paths line = new Paths();
		line.init();
		line.setStrokeColor(200, 0, 0);
		line.setStrokeWidth(4);
		line.moveTo(40, 300);
		line.lineTo(500, 300);
		first.addObject(line);

		Annotation link = new Annotation();
		link.init("http://127.0.0.1/arcnote");
		link.setPosition(new MPoint(40, 40));
		link.setSize(300, 30);
		// The link covers 300 by 30 from 40,40, the same origin as the first text.
		first.addObject(link);

		Page second = doc.addPage();
		second.setSize(842, 595);
		Text more = new Text();
		more.init();
		more.SetFontList(new Font[] { latin, chinese });
		more.setText("Second page 第二页");
		more.setPosition(40, 40);
		second.addObject(more);
		doc.setInfo(Document.DOC_INFO_TITLE, "ArcNote example");
	}

	@Test
	public void example() throws Exception {
		File picture = picture("example.jpg", "jpg", new Color(30, 120, 200));
		Document doc = new Document();
		doc.init(72, 72, "target/example.pdf");
		build(doc, picture);
		System.out.println("save to file: " + doc.save() + ", pages " + doc.getPageNum());
		doc.destroy();

		MStream stream = new MStream();
		doc = new Document();
		// Here init takes the MStream, so the save writes into memory instead of a file.
		doc.init(72, 72, stream);
		build(doc, picture);
		Integer steps = new Integer(0);
		// A stream save runs saveStart, then the step calls, then saveEnd, in that order.
		doc.saveStart(steps);
		for (int i = 0; i < steps; i++) {
			doc.saveDostep();
		}
		doc.saveEnd();
		doc.destroy();
		// The MStream keeps its bytes after the document is destroyed, and toByteArray copies them
		// out.
		try (FileOutputStream out = new FileOutputStream("target/example-stream.pdf")) {
			out.write(stream.toByteArray());
		}
		System.out.println("saved to a stream in " + steps + " steps: " + stream.toByteArray().length + " bytes");

		PDFCreatorEngine engine = new PDFCreatorEngine(72, 72, "target/pictures.pdf");
		// The engine is told of two pages before each page is sized and filled by its index.
		engine.setPageNum(2);
		File[] pictures = { picture("first.jpg", "jpg", Color.ORANGE), picture("second.png", "png", Color.GREEN) };
		for (int i = 0; i < 2; i++) {
			engine.setPageSize(i, 400, 300);
			// Each picture fills the rectangle 40,30 to 360,270 of its 400 by 300 page, leaving 40
			// at the sides and 30 at the top and bottom.
			engine.addImageStart(0, pictures[i].getPath(), i, new MRect(40, 30, 360, 270), steps);
			for (int s = 0; s < steps; s++) {
				engine.addImageDostep();
			}
			engine.addImageEnd();
		}
		engine.saveStart(steps);
		for (int s = 0; s < steps; s++) {
			engine.saveDostep();
		}
		System.out.println("pictures to pages: " + engine.saveEnd() + ", target/pictures.pdf");
		engine.destroy();
	}
}
