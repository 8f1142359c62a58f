/*
 * Request carrying a file name, a path and a transfer direction. RequestHandler recognises it by
 * type and passes the response stream to its file-writing step rather than reading it as text.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public class FileRequestObject extends RequestObject
{
    private String m_file_name;
    private String m_file_path;

    private FileTransactionType m_transactionType;

    public String getFile_name()
    {
        return m_file_name;
    }

    public void setFile_name(String m_file_name)
    {
        this.m_file_name = m_file_name;
    }

    public String getFile_path()
    {
        return m_file_path;
    }

    public void setFile_path(String m_file_path)
    {
        this.m_file_path = m_file_path;
    }


    public FileTransactionType getFileTransactionType()
    {
        return m_transactionType;
    }

    public void setFileTransactionType(FileTransactionType transactionType)
    {
        this.m_transactionType = transactionType;
    }


}
