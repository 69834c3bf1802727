package viewhelper;

import viewhelper.html.BaseObject;

/**
 * Class that represents a base HTML object tag.
 * 
 * @see viewhelper.html.BaseObject
 */
public abstract class BaseHtmlObjectTag extends BaseTag {
	
	private static final long	serialVersionUID	= 1L;
	
	/** The BaseObject instance */
	protected BaseObject		htmlObj				= null;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see viewhelper.BaseTag#reset()
	 */
	@Override
	protected void reset() {
		htmlObj = null;
		super.reset();
	}
	
	/**
	 * Method the set the html class name of the object being built
	 * 
	 * @param className
	 *            The css class name
	 */
	public void setClassName(String className) {
		htmlObj.setClassName(className);
	}
	
	/**
	 * Method that sets the disabled of the html object
	 * 
	 * @param disabled
	 *            The disabled value
	 */
	public void setDisabled(boolean disabled) {
		htmlObj.setDisabled(disabled);
	}
	
	/**
	 * Method that sets the height of the html object
	 * 
	 * @param height
	 *            The height
	 */
	public void setHeight(String height) {
		htmlObj.setHeight(height);
	}
	
	/**
	 * Method that sets the html object This method is to be used whenever the htmlObject needs to be externally created.
	 * 
	 * @param htmlObj
	 *            The BaseObject
	 */
	public void setHtmlObj(BaseObject htmlObj) {
		this.htmlObj = htmlObj;
	}
	
	/**
	 * Sets the html object id
	 * 
	 * @param id
	 *            The object id
	 */
	public void setId(String id) {
		htmlObj.setObjId(id);
	}
	
	/**
	 * Method that set if the html object is of an Integer type
	 * 
	 * @param isInt
	 *            true if the object is of an Integer type
	 */
	public void setIsInt(String isInt) {
		htmlObj.setIsInt(isInt);
	}
	
	/**
	 * Method that sets the name of the html object
	 * 
	 * @param name
	 *            The name
	 */
	public void setName(String name) {
		htmlObj.setName(name);
	}
	
	/**
	 * Method that sets the on blur event of the html object
	 * 
	 * @param onBlur
	 *            The on blur event code
	 */
	public void setOnBlur(String onBlur) {
		htmlObj.setOnBlur(onBlur);
	}
	
	/**
	 * Method that sets the onChange event of the html object
	 * 
	 * @param onChange
	 *            The onChange event code
	 */
	public void setOnChange(String onChange) {
		htmlObj.setOnChange(onChange);
	}
	
	/**
	 * Method that sets the onClick event of the html object
	 * 
	 * @param onClick
	 *            The onClick event code
	 */
	public void setOnClick(String onClick) {
		htmlObj.setOnClick(onClick);
	}
	
	/**
	 * Method that sets the onDblClick event of the html object
	 * 
	 * @param onDblClick
	 *            The onDblClick event code
	 */
	public void setOnDblClick(String onDblClick) {
		htmlObj.setOnDblClick(onDblClick);
	}
	
	/**
	 * Method that sets the onFocus event of the html object
	 * 
	 * @param onFocus
	 *            The onFocus event code
	 */
	public void setOnFocus(String onFocus) {
		htmlObj.setOnFocus(onFocus);
	}
	
	/**
	 * Method that sets the onKeyDown event of the html object
	 * 
	 * @param onKeyDown
	 *            The onKeyDown event code
	 */
	public void setOnKeyDown(String onKeyDown) {
		htmlObj.setOnKeyDown(onKeyDown);
	}
	
	/**
	 * Method that sets the onKeyPressed event of the html object
	 * 
	 * @param onKeyPressed
	 *            The onKeyPressed event code
	 */
	public void setOnKeyPressed(String onKeyPressed) {
		htmlObj.setOnKeyPressed(onKeyPressed);
	}
	
	/**
	 * Method that sets the onMouseDown event of the html object
	 * 
	 * @param onMouseDown
	 *            The onMouseDown event code
	 */
	public void setOnMouseDown(String onMouseDown) {
		htmlObj.setOnMouseDown(onMouseDown);
	}
	
	/**
	 * Method that sets the onMouseMove event of the html object
	 * 
	 * @param onMouseMove
	 *            The onMouseMove event code
	 */
	public void setOnMouseMove(String onMouseMove) {
		htmlObj.setOnMouseMove(onMouseMove);
	}
	
	/**
	 * Method that sets the onMouseOut event of the html object
	 * 
	 * @param onMouseOut
	 *            The onMouseOut event code
	 */
	public void setOnMouseOut(String onMouseOut) {
		htmlObj.setOnMouseOut(onMouseOut);
	}
	
	/**
	 * Method that sets the onMouseOver event of the html object
	 * 
	 * @param onMouseOver
	 *            The onMouseOver event code
	 */
	public void setOnMouseOver(String onMouseOver) {
		htmlObj.setOnMouseOver(onMouseOver);
	}
	
	/**
	 * Method that sets the onMouseUp event of the html object
	 * 
	 * @param onMouseUp
	 *            The onMouseUp event code
	 */
	public void setOnMouseUp(String onMouseUp) {
		htmlObj.setOnMouseUp(onMouseUp);
	}
	
	/**
	 * Method that sets the css style of the html object
	 * 
	 * @param style
	 *            The css style code
	 */
	public void setStyle(String style) {
		htmlObj.setStyle(style);
	}
	
	/**
	 * Method that set the html object width
	 * 
	 * @param width
	 *            The object width
	 */
	public void setWidth(String width) {
		htmlObj.setWidth(width);
	}
		
}
