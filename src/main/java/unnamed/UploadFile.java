package unnamed;

/**
 * One file of a multipart upload: its file name, bytes, form field name and content type.
 */
public final class UploadFile {
	public final String fileName;
	public final byte[] data;
	public final String fieldName;
	public final String contentType;

	public UploadFile(String fileName, byte[] data, String fieldName, String contentType) {
		this.fileName = fileName;
		// The array is stored as given, so later changes to it reach the upload.
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
