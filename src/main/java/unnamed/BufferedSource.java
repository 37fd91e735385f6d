/*
 * Declares a readable byte source that also acts as an NIO channel and exposes its Buffer, with
 * lookahead, skipping, searching, string decoding, draining into a sink and option selection left
 * to implementers.
 */
package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends ByteSource, ReadableByteChannel{
	
	public Buffer buffer();
	
	public boolean request(long range);
	
	public void skip(long value);
	
	public String readString(Charset charset);
	
	public InputStream inputStream();
	
	public boolean rangeEquals(long rangeStart, ByteString rangeEnd);
	
	public long indexOf(ByteString bytes);
	
	public long indexOfElement(ByteString targetBytes);
	
	public long readAll(BufferedSink sink);

	public int select(Options options);
}
