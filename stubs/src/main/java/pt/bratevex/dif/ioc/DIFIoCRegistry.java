/*
 * Stand-in for the DIF framework's IoC registry: hands out the stand-in implementation bound to
 * each interface. Other stand-ins bind theirs with bind().
 */
package pt.bratevex.dif.ioc;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.managers.IdentityManagerImpl;
import pt.bratevex.dif.controller.security.managers.SessionManagerImpl;
import pt.bratevex.dif.dem.annotations.siges.ISIGESInstanceInitializer;
import pt.bratevex.dif.dem.annotations.siges.SIGESInstanceInitializerImpl;
import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.dem.objects.messages.MessageList;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIStyle;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.WebUIHTMLGeneratorImpl;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.utils.extensions.document.DocumentRepositoryManagerImpl;
import pt.bratevex.dif.utils.extensions.document.IDocumentRepositoryManager;

/**
 * The registry of implementations, by the class they are asked for.
 */
public class DIFIoCRegistry {

	private static final DIFIoCRegistry registry = new DIFIoCRegistry();

	public static DIFIoCRegistry getRegistry() {
		return registry;
	}

	private final Map<Class<?>, Object> implementations = new HashMap<Class<?>, Object>();

	private DIFIoCRegistry() {
		WebUIHTMLGeneratorImpl generator = new WebUIHTMLGeneratorImpl();
		bind(IWebUIHTMLGenerator.class, generator);
		bind(WebUIHTMLGeneratorImpl.class, generator);
		bind(ISessionManager.class, new SessionManagerImpl());
		bind(IIdentityManager.class, new IdentityManagerImpl());
		bind(IDocumentRepositoryManager.class, new DocumentRepositoryManagerImpl());
		bind(ISIGESInstanceInitializer.class, new SIGESInstanceInitializerImpl());
		bind(IWebUIStyle.class, new IWebUIStyle.DefaultStyle());
		bind(IDEMManager.class, new IDEMManager() {
			public IStage getStage(String stageID) {
				return null;
			}
		});
		bind(IMessageManager.class, new IMessageManager() {
			public MessageList collectEntityMessagesFromRepository(Class<? extends AbstractDIFTag> tagClass) {
				return new MessageList();
			}

			public Map<String, String> getMessages(IStage stage, String language) {
				return new HashMap<String, String>();
			}
		});
	}

	/**
	 * Binds an implementation to the class it is asked for by.
	 */
	public synchronized <T> void bind(Class<T> type, T implementation) {
		implementations.put(type, implementation);
	}

	/**
	 * @return the implementation bound to the class, or null
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T getImplementation(Class<T> type) {
		return (T) implementations.get(type);
	}
}
