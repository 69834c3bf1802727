package viewhelper.util.navigationbar;

import java.util.HashMap;

/**
 *  Auxiliary class
 *  Represents a link of the navigation bar menu
 */
public class MenuLink {

    /**
     * The href attributes and their values
     */
    public HashMap<String, String> attributes;

    /**
     * The text for the link, the content of the link in html
     */
    public String description;

    /**
     * The alias for the href attributes
     */
    public String name;

    /**
     * The type of the link
     */
    public String type;

    /**
     * Every field starts non-null, so callers can add attributes or concatenate text without null
     * checks.
     */
    public MenuLink() {
        super();
        this.attributes = new HashMap<String, String>();
        this.description = "";
        this.name = "";
        this.type = "";
    }

}
