package viewhelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.WebUIHTMLGeneratorImpl;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryEntry;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryException;
import pt.bratevex.dif.utils.extensions.document.IDocumentRepositoryManager;
import pt.bratevex.dif.utils.http.HttpUtils;

import viewhelper.integration.DIF1ITagExecutionContext;
import viewhelper.util.msg.Message;

/**
 * Tag used to generate a document download link
 */
public class DocumentGenerator extends BaseHtmlObjectTag{

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	private static final long serialVersionUID = 1L;
	private String description;
	private Long documentID;
	private DocumentTag documentTag = null;
    private String id;
	private String layout;
	private String message;
	private String mimetype;
	private Message msgs = null;
	private String parameters;

	@Override
	public int doStartTag() throws JspException {

		try{

			JspWriter out = pageContext.getOut();

			// Verificar se tem um ID do Document Repository
			if(getDocumentID() != null && ! "".equals(getDocumentID())) {
				//Construir parametros para chamada do documento
				// Usar o servlet que vai buscar documentos ao Document Repository do DIF
				String url = AbstractDIFTag.getHttpControllerConfig().getListenerDocName() 
					+ "?" + "docID" + "=" + getDocumentID();
				// Buscar o documento ao Document Repository do DIF
				IDocumentRepositoryManager docRepository = DIFIoCRegistry.getRegistry().getImplementation(IDocumentRepositoryManager.class);
				DocumentRepositoryEntry doc;
				try {
					doc = docRepository.getDocument(getDocumentID());
				} catch (DocumentRepositoryException e) {
					throw new JspException(e);
				}
				if (doc != null) {
					ISessionManager dif2SessionManager = DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
					// Servlet para download também precisa de sessão
					// Criar nova sessão utilizando HTTP session id da sessão JPS
					IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
					// Autorizar documento para a sessão DIF
					docRepository.authorizeDocumentForCurrentSession(dif2Session, doc.getId());
					// Atualizar atributos do tag utilizando informação do documento obtido do Document Repository
					// Tipo do documento
					this.setMimetype(doc.getMimeType());
					// Descrição do documento (se o utilizador não tiver definido).
					if (this.getDescription() == null) this.setDescription(doc.getDescription());
					// Nome do documento (se o utilizador não tiver definido).
					if (this.getMessage() == null) this.setMessage(doc.getName());
				}
				IWebUIHTMLGenerator webUIGenerator = DIFIoCRegistry.getRegistry().getImplementation(WebUIHTMLGeneratorImpl.class);
				List<Class<? extends AbstractDIFTag>> tagsFomDIF2Used = new ArrayList<Class<? extends AbstractDIFTag>>();
				tagsFomDIF2Used.add(pt.bratevex.dif.presentation.views.jsp.taglibs.utils.DocumentGenerator.class);
				DIF1ITagExecutionContext tagExecutionContext = new DIF1ITagExecutionContext(this.getClass().getSimpleName(), pageContext, tagsFomDIF2Used, null);
				out.println(webUIGenerator.getDownload(tagExecutionContext, this.getId(), url, this.getMessage(), this.getDescription(), this.getLayout(), null, this.getMimetype(), false));
			}
			return Tag.SKIP_BODY;
		}
		catch (IOException exception) {
			throw new JspException("Could not write to the page!", exception);
		}
	}
	
	public String getDescription() {
		return this.description;
	}
	public Long getDocumentID() {
    	return this.documentID;
    }
	public String getId() {
		return id;
	}
	public String getLayout() {
    	return this.layout;
    }
	public String getMessage() {
		return this.message;
	}
	public String getMimetype(){
		return this.mimetype;
	}

	public String getParameters(){
		return this.parameters;
	}

	@Override
	protected void init() {

		msgs = (Message) pageContext.getAttribute("msgs");

    }
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDocumentID(Long documentID) {
    	this.documentID = documentID;
    }
	@Override
	public void setId(String id) {

		this.id = id;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMimetype(String mimetype){
		this.mimetype = mimetype;
	}

	public void setParameters(String parameters){
		this.parameters = parameters;
	}

	@Override
	public void validateTag() throws JspException {

		documentTag = (DocumentTag)findAncestorWithClass(this, DocumentTag.class);

		if (documentTag == null) {

			throw new JspException("Dialog tag must be declared inside Document");
		}
    }
	
}
