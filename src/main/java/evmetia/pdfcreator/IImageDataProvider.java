/*
 * Passed by Image to native image creation with a data ID; supplies and releases bytes by ID.
 */
package evmetia.pdfcreator;

public interface IImageDataProvider {

	public byte[] getData(int nDataID);
	public void releaseData(int nDataID);
}
