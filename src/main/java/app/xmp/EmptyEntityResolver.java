package app.xmp;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class EmptyEntityResolver implements EntityResolver
{
	// Every external entity resolves to empty content.
	@Override
	public final InputSource resolveEntity(String p, String s)
	{
		// An empty source stops the parser from fetching any external entity or DTD.
		return new InputSource(new StringReader(""));
	}
}
