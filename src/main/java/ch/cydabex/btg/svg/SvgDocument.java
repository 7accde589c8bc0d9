/*
 * Builds one SVG document in memory with a StAX writer and wraps each XMLStreamException in the
 * unchecked SvgGenerationFailedException. The constructor writes the XML prolog and DOCTYPE,
 * startSvg opens the root, drawLine and drawText append elements, and endSvg closes the root and
 * returns the text; calls must follow that order. Positions are in millimetres and get a mm suffix
 * here.
 */
package ch.cydabex.btg.svg;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

class SvgDocument {

    private static final String XML_EXCEPTION_MESSAGE = "Couldn't generate XML";

    private static final String MILLI_METERS = "mm";

    /**
     * Collects the UTF-8 bytes the writer produces; endSvg decodes them into the returned string.
     */
    private final ByteArrayOutputStream result;

    private final XMLStreamWriter writer;

    SvgDocument() {
        try {
            result = new ByteArrayOutputStream();
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            // In repairing mode the writer adds the namespace declarations that elements written
            // with a namespace URI need, as the svg root is in startSvg.
            factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
            writer = factory.createXMLStreamWriter(result, "UTF-8");
            // Child elements are later written by local name only, so they fall in this default
            // namespace, which is declared on the root.
            writer.setDefaultNamespace("http://www.w3.org/2000/svg");
            writer.writeStartDocument("UTF-8", "1.0");
            // writeDTD writes its argument verbatim, so it is given the whole DOCTYPE declaration.
            writer.writeDTD(
                    "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">");
        } catch (XMLStreamException e) {
            throw new SvgGenerationFailedException(XML_EXCEPTION_MESSAGE, e);
        }
    }

    /**
     * Opens the root element, which stays open until endSvg; width and height get the mm unit, so
     * 297 becomes "297mm".
     */
    void startSvg(int width, int height) {
        try {
            writer.writeStartElement("http://www.w3.org/2000/svg", "svg");
            writer.writeAttribute("version", "1.1");
            writer.writeAttribute("baseProfile", "full");
            writer.writeAttribute("width", width + MILLI_METERS);
            writer.writeAttribute("height", height + MILLI_METERS);
        } catch (XMLStreamException e) {
            throw new SvgGenerationFailedException(XML_EXCEPTION_MESSAGE, e);
        }
    }

    /**
     * Writes a self-closing line element; its attributes must follow writeEmptyElement directly,
     * before any other element is started. Only styles that define a dash pattern get
     * stroke-dasharray.
     */
    void drawLine(SvgCoordinates from, SvgCoordinates to, LineType lineType) {
        try {
            writer.writeEmptyElement("line");
            writer.writeAttribute("x1", from.getX() + MILLI_METERS);
            writer.writeAttribute("y1", from.getY() + MILLI_METERS);
            writer.writeAttribute("x2", to.getX() + MILLI_METERS);
            writer.writeAttribute("y2", to.getY() + MILLI_METERS);
            writer.writeAttribute("stroke", lineType.getColour());
            writer.writeAttribute("stroke-width", lineType.getWidth());
            if (lineType.hasDasharray()) {
                writer.writeAttribute("stroke-dasharray", lineType.getDasharray());
            }
        } catch (XMLStreamException e) {
            throw new SvgGenerationFailedException(XML_EXCEPTION_MESSAGE, e);
        }
    }

    /**
     * Unlike a line, text needs start and end tags around its content; writeCharacters escapes
     * markup characters such as < and &. The font size is in points, not millimetres.
     */
    void drawText(SvgCoordinates position, String text, TextAlignment alignment, int fontSize) {
        try {
            writer.writeStartElement("text");
            writer.writeAttribute("x", position.getX() + MILLI_METERS);
            writer.writeAttribute("y", position.getY() + MILLI_METERS);
            writer.writeAttribute("text-anchor", alignment.getTextAnchorValue());
            writer.writeAttribute("font-family", "sans-serif");
            writer.writeAttribute("font-size", fontSize + "pt");
            writer.writeCharacters(text);
            writer.writeEndElement();
        } catch (XMLStreamException e) {
            throw new SvgGenerationFailedException(XML_EXCEPTION_MESSAGE, e);
        }
    }

    /**
     * Closes the root, writeEndDocument closes anything still open, and flush pushes buffered
     * output into the byte stream before it is decoded.
     */
    String endSvg() {
        try {
            writer.writeEndElement();
            writer.writeEndDocument();
            writer.flush();
            return result.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SvgGenerationFailedException("unsupported encoding", e);
        } catch (XMLStreamException e) {
            throw new SvgGenerationFailedException(XML_EXCEPTION_MESSAGE, e);
        }
    }
}
