package app.xmp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.exception.XmpException;
import app.xml.XmpWriter;

public final class XmpDocument
{
	public final Document document;

	/**
	 * @param bytes Byte array holding the XMP document.
	 * @throws XmpException If the XML parser cannot be configured.
	 */
	public XmpDocument(byte[] bytes) throws SAXException, IOException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			// Required for getElementsByTagNameNS in setElementText to match by namespace URI.
			factory.setNamespaceAware(true);

			DocumentBuilder builder = factory.newDocumentBuilder();

			// External entity references are read as empty content instead of being loaded.
			builder.setEntityResolver(new EmptyEntityResolver());

			document = builder.parse(new ByteArrayInputStream(bytes));
		}
		catch(ParserConfigurationException e)
		{
			throw new XmpException(e);
		}


	}

	/**
	 * Adds a new element to the first RDF Description node that has
	 * an attribute with the given value.
	 * The element is simply added, without preliminary checks.
	 * @param namespacePrefix Attribute value identifying the Description node
	 * @param name Name tag
	 * @param value String value to add to the node.
	 */
	public final void addDescriptionElement(String namespacePrefix, String name, String value)
	{
		Document document = this.document;

		// Matches the qualified name literally, so it finds nodes only when the prefix is exactly
		// "rdf".
		NodeList list = document.getElementsByTagName("rdf:Description");

		if(list.getLength() == 0)
			return;

		for(int i = 0; i<list.getLength(); i++)
		{
			Node node = list.item(i);

			NamedNodeMap attributes = node.getAttributes();

			for(int ii = 0; ii<attributes.getLength(); ii++)
			{
				Node item = attributes.item(ii);

				// Any attribute value counts. Only the first matching Description receives the
				// element.
				if(namespacePrefix.equals(item.getNodeValue()))
				{
					// Created without a namespace; the name is kept exactly as given.
					Node element = document.createElement(name);

					element.appendChild(document.createTextNode(value));

					node.appendChild(element);

					return;
				}
			}
		}

	}

	/**
	 * Replaces the text of every element with the given namespace
	 * and local name by the value provided.
	 * @param namespace Name space for the document element
	 * @param name Name of the element
	 * @param value String value to assign to this element
	 * @return True if the element was found and
	 * overwritten or false if the element was not found.
	 */
	public final boolean setElementText(String namespace, String name, String value)
	{
		Document document = this.document;

		NodeList list = document.getElementsByTagNameNS(namespace, name);

		if(list.getLength() == 0)
			return false;

		// Every match is rewritten, and true is returned once at least one exists.
		for(int i = 0; i<list.getLength(); i++)
		{
			Node item = list.item(i);

			if(item != null)
			{
				// Removes all previous children of the node
				while(true)
				{
					Node firstChild = item.getFirstChild();

					if(firstChild == null)
						break;

					// Removes nested elements as well as text, leaving a single text node.
					item.removeChild(firstChild);
				}

				item.appendChild(document.createTextNode(value));
			}
		}

		return true;
	}

	/**
	 *
	 * @return The byte array content of the document object in UTF-8 encoding.
	 * @throws IOException On serialization IO errors.
	 */
	public final byte[] serialize() throws IOException
	{
		XmpWriter writer = new XmpWriter();

		ByteArrayOutputStream  baos = new ByteArrayOutputStream();

		OutputStreamWriter outsw = new OutputStreamWriter(baos, "UTF8");

		writer.out = new PrintWriter(outsw);

		// The begin attribute carries U+FEFF encoded as UTF-8, as the XMP packet header requires.
		baos.write(("<?xpacket begin=\"\ufeff\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n").getBytes
			(StandardCharsets.UTF_8));
		baos.flush();

		// Only the first x:xmpmeta element is serialized.
		NodeList list = document.getElementsByTagName("x:xmpmeta");

		writer.writeNode(list.item(0));
		baos.flush();

		// Whitespace padding lets the packet grow when edited in place without shifting
		// surrounding file bytes.
		for(int i = 0; i<20; i++)
			baos.write(("                                                                                                   \n").getBytes());

		// end="w" marks the packet as writable in place.
		baos.write("<?xpacket end=\"w\"?>".getBytes());

		baos.close();

		return baos.toByteArray();
	}
}
