/*
 * JSP tag that renders a dialog window inside a DocumentTag. Attribute setters store values in
 * fields; doStartTag checks the enclosing document and the size limits, then init copies the
 * attribute values into a fresh DialogUtil. The body is buffered and, at doEndTag, passed with the
 * document to DialogUtil.processDialog, whose markup is written to the page. addButton delegates
 * to that DialogUtil, so it works only after doStartTag has created it.
 */
package viewhelper.integration;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

import viewhelper.BaseTag;
import viewhelper.DocumentTag;
import viewhelper.util.DialogUtil;

public class Dialog extends BaseTag{
	
	private static final long serialVersionUID = 1L;
	
	private Boolean animateTarget    = false;
	private String autoLoad          = "";
	/**
	 * No initializer, so the timeout is 0 unless the attribute is set.
	 */
	private int autoLoadTimeOut;
	private Boolean autoShow         = false;

	private Boolean closeable 		 = false;

	/**
	 * Created anew by init on each doStartTag; null before that.
	 */
	private DialogUtil dialogUtil    = null;	
	
	private DocumentTag documentTag = null;

	private String height            = "";
	private String identifier        = null;
	private String layout            = "";
	private String loader            = "";

	private Boolean manipulateButtons  = false;
	private Boolean modal              = false;
	private String onClose             = "";
	private String title 		   = null;
	private String width               = "";

	
	/**
	 * Button calls are forwarded to the DialogUtil built in init, so they must come after
	 * doStartTag.
	 */
	public void addButton(String text,String jsFunction,Boolean isDefault){
		dialogUtil.addButton(text, jsFunction, isDefault);
	}
	
	public void addButton(String text,String jsFunction,Boolean isDefault,Boolean hide){
		dialogUtil.addButton(text, jsFunction, isDefault, hide);
	}
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int  doEndTag() throws JspException {


		BodyContent bodyContent = getBodyContent();
		
		// Stays null when the tag has no body content; processDialog receives that null as is.
		String bodyContentStr = null;
		
		if (bodyContent != null){
			bodyContentStr = bodyContent.getString();
		}
		
		
		try{
			// Write failures on the page writer are wrapped in JspException, the only checked
			// exception doEndTag may throw.
			pageContext.getOut().append(dialogUtil.processDialog(documentTag, bodyContentStr));
			return EVAL_PAGE;
		}catch(IOException e){
			throw new JspException(e);
		}
	}

	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int  doStartTag() throws JspException {

		// Validation runs before init, so the size limits are checked against the height as
		// written, before the IE6 adjustment.
		validateTag();
		
		init();
		
		return EVAL_BODY_BUFFERED;
	}

	public Boolean getAnimateTarget() {
		return animateTarget;
	}

	public String getAutoLoad() {
		return autoLoad;
	}

	public int getAutoLoadTimeOut() {
		return autoLoadTimeOut;
	}

	public Boolean getAutoShow() {
		return autoShow;
	}

	public Boolean getCloseable() {
		return closeable;
	}

	public DialogUtil getDialogUtil() {
		return dialogUtil;
	}

	public String getHeight() {
		return height;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getLayout() {
		return layout;
	}

	public String getLoader() {
		return loader;
	}

	public Boolean getManipulateButtons() {
		return manipulateButtons;
	}

	public Boolean getModal() {
		return modal;
	}

	public String getOnClose() {
		return onClose;
	}

	public String getTitle() {
		return title;
	}

	public String getWidth() {
		return width;
	}

	/* (non-Javadoc)
	 * @see viewhelper.BaseTag#init()
	 */
	
	@Override
	protected void init() {
	
		dialogUtil    = new DialogUtil();
		dialogUtil.setIdentifier(identifier);
		dialogUtil.setTitle(title);
		dialogUtil.setLayout(layout);
		dialogUtil.setWidth(width);		
		dialogUtil.setManipulateButtons(manipulateButtons);
		dialogUtil.setAutoLoadTimeOut(autoLoadTimeOut);
		// For IE6 the height is enlarged by 30: "400" becomes "430". Integer.decode also accepts
		// hex or a leading sign, and a non-numeric height throws NumberFormatException. The field
		// itself is overwritten, so the adjusted value is what getHeight returns afterwards.
		if (height != null && !"".equals(height) && getBrowserInfo().isIE6()){
			Integer tmpHeight = Integer.decode(height);
			tmpHeight = tmpHeight + 30;
			height = tmpHeight.toString();
		}
		dialogUtil.setHeight(height);
		dialogUtil.setAutoLoad(autoLoad);
		dialogUtil.setModal(modal);
		dialogUtil.setLoader(loader);
		dialogUtil.setAnimateTarget(animateTarget);
		dialogUtil.setAutoShow(autoShow);
		dialogUtil.setOnClose(getOnClose());
		dialogUtil.setCloseable(getCloseable());
		
	}

	public void setAnimateTarget(Boolean animateTarget) {
		this.animateTarget = animateTarget;
	}

	public void setAutoLoad(String autoLoad) {
		this.autoLoad = autoLoad;
	}

	public void setAutoLoadTimeOut(int autoLoadTimeOut) {
		this.autoLoadTimeOut = autoLoadTimeOut;
	}

	public void setAutoShow(Boolean autoShow) {
		this.autoShow = autoShow;
	}

	public void setCloseable(Boolean closeable) {
		this.closeable = closeable;
	}

	public void setDialogUtil(DialogUtil dialogUtil) {
		this.dialogUtil = dialogUtil;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setLoader(String loader) {
		this.loader = loader;
	}

	public void setManipulateButtons(Boolean manipulateButtons) {		
		this.manipulateButtons = manipulateButtons;
	}

	public void setModal(Boolean modal) {
		this.modal = modal;
	}

	public void setOnClose(String onClose) {
		this.onClose = onClose;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Valida a tag
	 * @throws JspException Tag não é valida
	 */
	@Override
	public void validateTag() throws JspException{

		documentTag = (DocumentTag)findAncestorWithClass(this,DocumentTag.class);
		
		if (documentTag == null) 
			throw new JspException("Dialog tag must be declared inside Document");
		
		// Width and height are optional; an empty string skips the check, otherwise the value must
		// parse as a decimal integer, e.g. width "1200" is rejected and "1000" passes, and a
		// non-numeric value throws NumberFormatException.
		if (!getWidth().equals("") && Integer.valueOf(getWidth()) > 1000)
			throw new JspException("Dialog tag size must comply width bellow 1000px");
		
		if (!getHeight().equals("") && Integer.valueOf(getHeight()) > 650)
			throw new JspException("Dialog tag size must comply width bellow 650px");
	}

}
