/*
 * Renders an HTML input element whose type is limited to text, password or hidden, and builds the
 * client-side JavaScript check that matches its validation kind. Each inner checker supplies three
 * pieces: the JavaScript function definitions from getValidationScript, a shared hasData helper
 * from getObrigatorioValidationScript, and a boolean call expression from getFunctionCall that
 * uses both. getValidationScripthandle picks the checker from the current validation string and
 * copies in the element id, the required flag and, for integers, the min and max bounds. Both
 * constructors run reset before setType, so a new instance starts with no size, no maxlength, the
 * simple-text validation and not required.
 */
package viewhelper.html;

public class TextObject extends InputObject {

	/**
	 * Checks a date entered as three fields whose ids are the base id plus the suffixes _ano, _mes
	 * and _dia.
	 */
	class CheckDate implements JSValidation, Cloneable {

		private String errorMsg = null;
		private String id = null;
		private boolean obrigatorio = false;

		public CheckDate(String _id, boolean _obrigatorio) {
			setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void addProperty(byte propName, String value) {
			if (propName == OBRIGATORIO) {
				obrigatorio = value.equals("S");
			}
		}

		/**
		 * The constructor copies id and required flag, so only errorMsg needs setting afterwards.
		 */
		public Object clone() {
			CheckDate copy = new CheckDate(id, obrigatorio);
			copy.errorMsg = errorMsg;
			return copy;
		}

		/**
		 * Each "?" placeholder is replaced by the id plus a suffix, so an id of "dt" gives
		 * hasData('dt_ano') and so on. When not required, the expression is the negation of two
		 * failure cases: some parts filled but others empty, or all three filled yet validarData
		 * false. The date therefore passes when all three parts are empty, or all three are filled
		 * and valid. When required, all three must be filled and valid. Because hasData focuses an
		 * empty field, the || and && short-circuits decide which field gets the focus.
		 */
		public String getFunctionCall() {
			StringBuffer call = new StringBuffer();
			if (!obrigatorio) {
				call.append("!(((" +
						" hasData('?')".replaceFirst("\\?", id + "_ano") +
						" || " +
						" hasData('?')".replaceFirst("\\?", id + "_mes") +
						" || " +
						" hasData('?')".replaceFirst("\\?", id + "_dia") +
						") ");
				call.append(
					" && (!" +
						" hasData('?')".replaceFirst("\\?", id + "_ano") +
						" || !" +
						" hasData('?')".replaceFirst("\\?", id + "_mes") +
						" || !" +
						" hasData('?')".replaceFirst("\\?", id + "_dia") +
						"))");
						
				call.append("||((" +
						" hasData('?')".replaceFirst("\\?", id + "_ano") +
						" && " +
						" hasData('?')".replaceFirst("\\?", id + "_mes") +
						" && " +
						" hasData('?')".replaceFirst("\\?", id + "_dia") +
						") ");
					call.append(
						"&& !validarData('" +
						id +
						"', '" +
						errorMsg +
						"')))");	
			} else {
				call.append("(((" +
					" hasData('?')".replaceFirst("\\?", id + "_ano") +
					"&&" +
					" hasData('?')".replaceFirst("\\?", id + "_mes") +
					"&&" +
					" hasData('?')".replaceFirst("\\?", id + "_dia") +
					")");
				call.append(
				"&& validarData('" +
				id +
				"', '" +
				errorMsg +
				"')))");		
			}
			return call.toString();
		}

		public String getObrigatorioValidationScript() {
			// hasData returns whether the field is non-empty and, when it is empty, tries to move
			// the focus to it, ignoring any error from focus.
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * validarDia runs validarAno and then validarMes, each of which shows the alert itself on
		 * failure. The year must be longer than two characters and numeric. The month must be 1 to
		 * 12. February allows 29 days only in leap years, so 2000 gives 29 and 1900 gives 28
		 * because it is divisible by 100 but not by 400. April, June, September and November allow
		 * 1 to 30, and all other months allow 1 to 31.
		 */
		public String getValidationScript() {
			return
			"function getDia(id){ return document.getElementById(id+'_dia').value; };" +
			"function getMes(id){ return document.getElementById(id+'_mes').value; };" +
			"function getAno(id){ return document.getElementById(id+'_ano').value; };" +
				"function validarAno(id, msg){"+
				"\tif ((getAno(id).length>2) && (isFinite(getAno(id)))){"+
				"\t\treturn true"+
				"\t}"+
				"\talert(msg);"+
				"\tdocument.getElementById(id+'_ano').focus();"+
				"\treturn false;" +
				"};" +

				"function validarMes(id, msg){"+
				"\tif (getMes(id)!='' && (isFinite(getMes(id))) && (getMes(id)>0) && (getMes(id)<13)){ "+
				"\t\treturn true;"+
				"\t}"+
				"\talert(msg);"+
				"\treturn false;"+
				"}"+
				"function daysInFebruary (year){"+
				"\treturn (((year % 4 == 0) && ( (!(year % 100 == 0)) || (year % 400 == 0))) ? 29 : 28 );" +
				"};" +
				"function validarDia(id, msg){"+
				"\tvar diaValido = false;"+
				"\tif (!(validarAno(id, msg) && validarMes(id, msg))){ return false; }"+
				"\tif (isFinite( getDia(id))){"+
				"\t\tif ((getMes(id)==2) && (getDia(id)>0) && (getDia(id)<=daysInFebruary(getAno(id)))){ return true; }"+
				"\t\telse if ( ((getMes(id)==4)||(getMes(id)==6)||(getMes(id)==9)||(getMes(id)==11)) && (getDia(id)>0) && (getDia(id)<31)){ return true; }"+
				"\t\telse if ( !((getMes(id)==2)||(getMes(id)==4)||(getMes(id)==6)||(getMes(id)==9)||(getMes(id)==11)) && (getDia(id)>0) && (getDia(id)<32)){ return true; }"+
				"\t}"+
				"\talert(msg);"+
				"\treturn false;"+
				"}; "+
			 "function validarData(id, errMsg){"+
			 "\treturn validarDia(id, errMsg);"+ 
			 "};";
		}

		public void setErrorMsg(String msg) {
			errorMsg = msg;
		}

		public void setObjectId(String _id) {
			id = _id;
		}
	}

	/**
	 * Checks an email field's format on the client side.
	 */
	class CheckEmail implements JSValidation, Cloneable {

		private String errorMsg = "";
		private String id = null;
		private boolean obrigatorio = false;

		public CheckEmail(String _id, boolean _obrigatorio) {
			setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void addProperty(byte propName, String value) {
			if ( propName == OBRIGATORIO) {
				obrigatorio = value.equals("S");
			}
		}

		public Object clone() {
			CheckEmail copy = new CheckEmail(id, obrigatorio);
			copy.errorMsg = errorMsg;
			return copy;
		}

		/**
		 * The format check comes first and passes an empty value, so a required empty field fails
		 * only through the hasData part that follows.
		 */
		public String getFunctionCall() {
			String call = " validarEmail( '"+ id +"', '" + errorMsg + "') ";
			if(obrigatorio) call += " && " + " hasData('?')".replaceFirst("\\?", id);
			return call;
		}

		public String getObrigatorioValidationScript() {
		  return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * The pattern needs word characters, optionally joined by hyphens or dots, then an @, then
		 * a domain of letters and digits with dot or hyphen separators that ends in a dot and a
		 * final label.
		 */
		public String getValidationScript() {
			return
			"function validarEmail( mail, errMsg){"+
			" var cmp = document.getElementById(mail).value;" +
			" if("+
			" (cmp.length > 0) && " +
			"(cmp.search(/^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$/) == -1)) " +
			"{ alert(errMsg); " +
				"document.getElementById(mail).focus(); return false; } " +
			"return true; }";
		}

		public void setErrorMsg(String msg) {
			errorMsg = msg;
		}

		public void setObjectId(String _id) {
			id = _id;
		}
	}

  class CheckInteger implements JSValidation, Cloneable {

    private String errorMsg = "";
    private String id = null;
    private int maxValue = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private boolean obrigatorio = false;

    public CheckInteger(String _id, boolean _obrigatorio) {
      setObjectId(_id);
      obrigatorio = _obrigatorio;
    }

    /**
     * Integer.parseInt throws NumberFormatException when a bound is not a plain integer string.
     * Only the values "S" and anything else are told apart for the required flag.
     */
    public void addProperty(byte propName, String value) {
      if (propName == MAX_VALUE) {
        maxValue = Integer.parseInt(value);
      } else if (propName == MIN_VALUE) {
        minValue = Integer.parseInt(value);
      } else if (propName == OBRIGATORIO) {
        obrigatorio = value.equals("S");
      }
    }

    /**
     * Keeps the bounds that were set through addProperty, which the constructor alone would reset
     * to the int limits.
     */
    public Object clone() {
      CheckInteger copy = new CheckInteger(id, obrigatorio);
      copy.maxValue = maxValue;
      copy.minValue = minValue;
      copy.errorMsg = errorMsg;
      return copy;
    }

    /**
     * The bounds are written as numeric literals. An id of "qtd" with bounds 0 and 100 and an
     * empty message gives " isInteger( 'qtd', '', 0, 100) ". Untouched bounds are written as
     * -2147483648 and 2147483647.
     */
    public String getFunctionCall() {
      String call =
          " isInteger( '" + id + "', '" + errorMsg + "', " + minValue + ", " +
          maxValue + ") ";
      if (obrigatorio) {
        call += " && " + " hasData('?')".replaceFirst("\\?", id);
      }
      return call;
    }

    public String getObrigatorioValidationScript() {
      return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
    }

    /**
     * The client-side check allows only the digits 0 to 9, so a minus sign or decimal point is
     * rejected. An empty value passes unless the field is required; the required check comes after
     * the call.
     */
    public String getValidationScript() {
      return
          "function isInteger(id, msg, minVal, maxVal){ " +
          "var s = document.getElementById(id).value; " +
          "var i;" +
          "for(i=0;i<s.length;i++){" +
          "var c=s.charAt(i);" +
          "if(((c<\"0\")||(c>\"9\"))){ alert(msg); " +
          "document.getElementById(id).focus(); return false;" +
          "}" +
          "}" +
          "if(s!=\"\"&&(" +
          "new Number(s)<minVal||new Number(s)>maxVal)" +
          "){ alert(msg); " +
          "document.getElementById(id).focus(); return false;" +
          "}" +
          "return true;};";
    }

    public void setErrorMsg(String msg) {
      errorMsg = msg;
    }

    public void setObjectId(String _id) {
      id = _id;
    }
  }

	/**
	 * Checks a decimal number field on the client side.
	 */
	class CheckReal implements JSValidation, Cloneable {

		private String errorMsg = "";
		private String id = null;
		private boolean obrigatorio = false;

		public CheckReal(String _id, boolean _obrigatorio) {
			setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void addProperty(byte propName, String value) {
			if ( propName == OBRIGATORIO) {
				obrigatorio = value.equals("S");
			}
		}

		public Object clone() {
			CheckReal copy = new CheckReal(id, obrigatorio);
			copy.errorMsg = errorMsg;
			return copy;
		}

		public String getFunctionCall() {
			String call = " checkNum( '"+ id +"', '" + errorMsg + "') ";
			if(obrigatorio) call += " && " + " hasData('?')".replaceFirst("\\?", id);
			return call;
		}

		public String getObrigatorioValidationScript() {
		  return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * Digits are accepted, along with at most one separator that may be either '.' or ','.
		 * "1,5" passes, while "1.2.3" fails when the second separator is reached. An empty value
		 * passes, so a required check relies on the hasData part of the call.
		 */
		public String getValidationScript() {
			return
			"function checkNum(id, errMsg){ "+ 
			" var value = document.getElementById(id).value;"+
			" if(value == null){ alert(errMsg); document.getElementById(id).focus(); return false; }" +
			"var num = new String(value);"+
			" var alreadyHas = false; "+
			"for(var i = 0; i < num.length ; i++){ " +
			"if(!(num.charAt(i) >= '0' && num.charAt(i) <= '9')){ " +
			"if(!(num.charAt(i) == '.' || num.charAt(i) == ',') || alreadyHas){ " +
			" alert(errMsg); document.getElementById(id).focus(); return false; }else{ alreadyHas = true; } } }" +
			" return true;};" ;
		}

		public void setErrorMsg(String msg) {
			errorMsg = msg;
		}

		public void setObjectId(String _id) {
			id = _id;
		}
	}
	/**
	 * Checks only whether a value is present; there is no format check.
	 */
	class CheckSimpleText implements JSValidation, Cloneable {

		private String errorMsg = "";
		private String id = null;
		private boolean obrigatorio = false;

		public CheckSimpleText(String _id, boolean _obrigatorio) {
			setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void addProperty(byte propName, String value) {
			if ( propName == OBRIGATORIO) {
				obrigatorio = value.equals("S");
			}
		}
		public Object clone() {
			return new CheckSimpleText(id, obrigatorio);
		}

		/**
		 * When the field is not required, the constant true is returned, so the check always
		 * passes.
		 */
		public String getFunctionCall() {
			if(obrigatorio) return " hasData('?')".replaceFirst("\\?", id);
			return " true ";
		}

		public String getObrigatorioValidationScript() {
		  return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * Returns nothing to add, because the only function this check uses is hasData.
		 */
		public String getValidationScript() {
			return "";
		}

		public void setErrorMsg(String msg) {
			errorMsg = msg;
		}

		public void setObjectId(String _id) {
			id = _id;
		}
	}

	/**
	 * SIMPLE_TEXT and UNKNOWN hold the same string, so both tests in getValidationScripthandle
	 * match the same values.
	 */
	public static final String SIMPLE_TEXT = "txt/simple";
	public static final String EMAIL = "txt/email";
	public static final String INTEGER = "num/int";
	public static final String REAL = "num/real";
	public static final String DATE = "txt/date";
	public static final String UNKNOWN = "txt/simple";

	/**
	 * A value of -1, or any value of zero or less, leaves the maxlength attribute out. The same
	 * rule applies to size.
	 */
	protected int maxLenght = -1;
	protected int maxValue = Integer.MAX_VALUE;
  protected int minValue = Integer.MIN_VALUE;
	protected boolean obrigatorio;
	protected int size = -1;
	protected String validation = UNKNOWN;

	public TextObject() {
    reset();
    setType("text");
	}

	public TextObject(String type) {
    reset();
    setType(type);
	}

	/**
	 * Returns an empty string because the start tag already closes itself.
	 */
	public String getHtmlEndTag() {
		return "";
	}

	public String getHtmlStartTag() {
		return "<input " + prepareAttributes() + " />";
	}

	/**
	 * A value of 10 gives ' maxlength="10" '. The spaces around it let the result be appended
	 * right after other attributes.
	 */
	public String getMaxLenght() {
		if (maxLenght > 0) {
			return " maxlength=\"" + maxLenght + "\" ";
		}
		return "";
	}

	public int getMaxValue() {
		return maxValue;
	}

  public int getMinValue() {
    return minValue;
  }

	public String getSize() {
		if (size > 0) {
			return " size=\"" + size + "\" ";
		}
		return "";
	}

	public String getValidation() {
		return validation;
	}

	/**
	 * For INTEGER, the bounds are turned into strings and parsed back by addProperty. A validation
	 * string that matches none of the constants gives null.
	 */
	public JSValidation getValidationScripthandle() {
		JSValidation valScript = null;
		if(validation.equals(SIMPLE_TEXT) || validation.equals(UNKNOWN)) {
			valScript = new CheckSimpleText(getObjIdValue(), isObrigatorio());
		} else if(validation.equals(EMAIL)) {
			valScript = new CheckEmail(getObjIdValue(), isObrigatorio());
		} else if(validation.equals(INTEGER)) {
		  valScript = new CheckInteger(getObjIdValue(), isObrigatorio());
		  valScript.addProperty(JSValidation.MAX_VALUE, getMaxValue()+"");
      valScript.addProperty(JSValidation.MIN_VALUE, getMinValue()+"");
		} else if(validation.equals(REAL)) {
			valScript = new CheckReal(getObjIdValue(), isObrigatorio());
		} else if(validation.equals(DATE)) {
			valScript = new CheckDate(getObjIdValue(), isObrigatorio());
		}
		return valScript;
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

	/**
	 * The parent class's attributes come first, followed by maxlength and then size, each of which
	 * is empty when it is not set.
	 */
	public String prepareAttributes() {
		StringBuffer attrs = new StringBuffer(super.prepareAttributes());
		attrs.append(getMaxLenght());
		attrs.append(getSize());
		return attrs.toString();
	}

	/**
	 * The parent class is reset first. maxValue and minValue are not changed here.
	 */
	public void reset() {
    super.reset();
		size = -1;
		maxLenght = -1;
		validation = UNKNOWN;
		obrigatorio = false;
	}

	public void setMaxLenght(int value) {
		maxLenght = value;
	}

	public void setMaxValue(int value) {
		maxValue = value;
	}

  public void setMinValue(int value) {
    minValue = value;
  }

	public void setObrigatorio(boolean value) {
		obrigatorio = value;
	}

	public void setSize(int value) {
		size = value;
	}

	/**
	 * The type is compared without regard to case and kept as given, so "PASSWORD" is stored as it
	 * is. Any other type falls back to "text".
	 */
	public void setType(String _type) {
    if(_type.equalsIgnoreCase("password") || _type.equalsIgnoreCase("text") || _type.equalsIgnoreCase("hidden")){
  		type =  _type;
    } else {
    	type = "text";
    }
	}

	public void setValidation(String _validacao) {
		validation = _validacao;
	}

}
