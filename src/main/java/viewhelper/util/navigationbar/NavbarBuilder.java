package viewhelper.util.navigationbar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Auxiliary class
 */
public class NavbarBuilder {

    public static final String NAVBAR_ELEMENT = "navbar";
    /**
     * The current element of the application
     */
    public Short application;

    /**
     * The name of the component
     */
    public String componentName;

    /**
     * The current element of the configuration
     */
    public Short config;

    /**
     * The current instance of the configuration
     */
    public String instance;

    /**
     * The list of the links elements for the menu
     */
    public ArrayList<MenuLink> linksElements;

    /**
     * The current element of the media
     */
    public Short media;

    /**
     * The current element of the provider
     */
    public Short provider;

    /**
     * The current element of the redirect application
     */
    public Short redirectionApplication;

    /**
     * The current element of the redirect config
     */
    public Short redirectionConfig;

    /**
     * The current element of the redirect media
     */
    public Short redirectionMedia;

    /**
     * The current element of the redirect provider
     */
    public Short redirectionProvider;

    /**
     * The current element of the redirect service
     */
    public String redirectionService;

    /**
     * The current element of the redirect stage
     */
    public Short redirectionStage;

    /**
     * A hashmap of the parameters of the redirect link
     */
    public HashMap<String, String> redirectParameters;

    /**
     * The service for the redirect link
     */
    public String service;

    public Boolean showConfigLink;

    /**
     * Initializes the fields with their default values
     */
    public NavbarBuilder() {
        // Two "unset" markers are in use: several Short ids start at -1, while config,
        // redirectionConfig and redirectionProvider start at null.
        super();
        // The short cast is needed so that -1 autoboxes to the Short field type.
        this.application = (short) -1;
        this.componentName = null;
        this.config = null;
        this.instance = null;
        this.linksElements = new ArrayList<MenuLink>();
        this.media = (short) -1;
        this.provider = (short) -1;
        this.redirectionApplication = (short) -1;
        this.redirectionConfig = null;
        this.redirectionMedia = (short) -1;
        this.redirectionProvider = null;
        this.redirectionService = null;
        this.redirectionStage = (short) -1;
        this.redirectParameters = new HashMap<String, String>();
        this.service = null;
        // The flag is a boxed Boolean: it starts false, but because the field is public, callers
        // can still set it to null.
        this.showConfigLink = new Boolean(false);
    }
}
