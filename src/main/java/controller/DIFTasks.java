package controller;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import controller.exceptions.TaskException;
import controller.history.Callback;
import controller.history.History;

import model.SigesNetDataUtil;

import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.utils.http.HttpUtils;

import tasks.DIFBusinessLogic;
import tasks.DIFContext;
import tasks.DIFRequest;
import tasks.DIFSession;
import tasks.DIFSessionKeys;
import tasks.DIFTrace;
import tasks.DIFUser;

/**
 * The controller: every page is a stage, asked for with the parameters _PR_ (provider, 1 when
 * missing), _AP_ (application), _MD_ (media), _SR_ (service), _ST_ (stage) and _CFG_ (configuration).
 * A user who is not signed in is asked to sign in first; one in none of the stage's groups is refused.
 * The controller copies the request parameters into request attributes, runs the stage's business
 * object (init, validator, run) and forwards to the stage's view, with the context and XML document
 * in the request under the names the tags read. When the stage fails, the error page shows its
 * message instead. A request with _CPI_=AJAX_PLUGIN and AJAXMETHOD=&lt;method&gt; is answered by
 * that method of the stage's business object instead of its view.
 */
public class DIFTasks extends HttpServlet {

	/** The value of _CPI_ that asks a business object's method to answer the request. */
	public static final String AJAX_PLUGIN = "AJAX_PLUGIN";

	public static final String ERROR_VIEW = "/error.jsp";
	public static final String LOGIN_VIEW = "/login.jsp";
	public static final String PASSWORD_PARAMETER = "DIF_PASSWORD";
	/** The error of a user whose groups may not run the stage. */
	public static final String REFUSED = "Não tem permissão para aceder a esta página.";
	public static final String STAGES_FILE = "/WEB-INF/stages.properties";
	public static final String USER_PARAMETER = "DIF_LOGIN";

	private static final Logger logger = Logger.getLogger(DIFTasks.class.getName());
	private static final long serialVersionUID = 1L;

	private static Short shortParameter(HttpServletRequest request, String name, Short otherwise) {
		try {
			return Short.valueOf(request.getParameter(name).trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	@Override
	public void init() throws ServletException {
		try (InputStream in = getServletContext().getResourceAsStream(STAGES_FILE)) {
			if (in == null)
				throw new ServletException("No " + STAGES_FILE);
			StageRegistry.load(in);
		} catch (IOException e) {
			throw new ServletException("Cannot read " + STAGES_FILE, e);
		}
		// A new database gets its schema now, before anyone fills it.
		try (Connection conn = SigesNetDataUtil.getSigesConnection()) {
			logger.info("SIGES database: " + conn.getMetaData().getURL());
		} catch (SQLException e) {
			logger.log(Level.WARNING, "The SIGES database cannot be reached", e);
		}
	}

	/**
	 * Shows the error page with the given message instead of the stage's view.
	 */
	private void forwardError(HttpServletRequest request, HttpServletResponse response, String error)
			throws ServletException, IOException {
		request.setAttribute("EXCEPTION_HANDLER", new DIFExceptionDataHandler(error, DIFExceptionDataHandler.CONTEXT_PAGE));
		if (request.getParameter("DIFINCLUDE") != null)
			request.setAttribute("WAS_INCLUDED_ERROR", "TRUE");
		request.getRequestDispatcher(ERROR_VIEW).forward(request, response);
	}

	/**
	 * @return the message of the stage's error key ERRO, or a general one
	 */
	private String runError(Stage stage) {
		String message = stage.getMessages().get("ERRO");
		return (message != null) ? message : "Não foi possível concluir o pedido.";
	}

	/**
	 * @return the business object of the stage, with the request's context
	 */
	private DIFBusinessLogic createBusinessObject(Stage stage, DIFContext context) throws ServletException {
		DIFBusinessLogic logic;
		try {
			logic = (DIFBusinessLogic) Class.forName(stage.getStageData().getBusinessObject()).getDeclaredConstructor()
					.newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new ServletException("Cannot create the business object of the stage", e);
		}
		logic.setContext(context);
		return logic;
	}

	/**
	 * Answers an AJAX request with the text of the business object's method of the given name, a
	 * public method of its own class that takes nothing and returns a String, run after init and
	 * validator.
	 */
	private void runAjaxMethod(Stage stage, DIFContext context, String methodName, HttpServletResponse response)
			throws ServletException, IOException {
		DIFBusinessLogic logic = createBusinessObject(stage, context);
		String answer;
		try {
			Method method = logic.getClass().getMethod(methodName);
			if (method.getDeclaringClass() != logic.getClass() || method.getReturnType() != String.class)
				throw new NoSuchMethodException(methodName);
			logic.init();
			logic.validator();
			answer = (String) method.invoke(logic);
		} catch (NoSuchMethodException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "The stage has no AJAX method " + methodName);
			return;
		} catch (TaskException e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			return;
		} catch (ReflectiveOperationException e) {
			throw new ServletException("The AJAX method " + methodName + " failed", e);
		}
		response.setContentType("text/xml; charset=UTF-8");
		response.getWriter().write((answer != null) ? answer : "");
	}

	/**
	 * Runs the business object of the stage.
	 *
	 * @return null when it ran, or the error to show
	 */
	private String runStage(Stage stage, DIFContext context) throws ServletException {
		DIFBusinessLogic logic = createBusinessObject(stage, context);
		try {
			if (!logic.init())
				return runError(stage);
			logic.validator();
			return logic.run() ? null : runError(stage);
		} catch (TaskException e) {
			return e.getMessage();
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "The stage failed", e);
			return (e.getMessage() != null) ? e.getMessage() : runError(stage);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		HttpSession httpSession = request.getSession();
		DIFUser user = signIn(request, httpSession);
		if (user == null) {
			request.getRequestDispatcher(LOGIN_VIEW).forward(request, response);
			return;
		}

		Short provider = shortParameter(request, "_PR_", (short) 1);
		Short application = shortParameter(request, "_AP_", null);
		Short media = shortParameter(request, "_MD_", null);
		String service = request.getParameter("_SR_");
		Short stageId = shortParameter(request, "_ST_", null);
		Stage stage = StageRegistry.getStage(provider, application, media, service, stageId);
		if (stage == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "There is no such stage");
			return;
		}
		if (!stage.mayRun(user.getGroups())) {
			forwardError(request, response, REFUSED);
			return;
		}

		String language = (String) httpSession.getAttribute("DIF_LANGUAGE");
		DIFRequest difRequest = new DIFRequest(request, provider, application, media, service, stageId,
				shortParameter(request, "_CFG_", null), (language != null) ? language : "pt");
		Map<String, String> pageParameters = new LinkedHashMap<String, String>();
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			if (name.equals(PASSWORD_PARAMETER))
				continue;
			request.setAttribute(name, request.getParameter(name));
			difRequest.setAttribute(name, request.getParameter(name));
			if (!name.startsWith("_") && !name.equals("backSignal") && !name.equals(USER_PARAMETER))
				pageParameters.put(name, request.getParameter(name));
		}
		// The framework's (DIF2) session of the user, which the tasks and tags share values through.
		DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class)
				.createSession(HttpUtils.buildSessionId(httpSession));
		DIFContext context = new DIFContext(request, difRequest, new DIFSession(httpSession, difRequest), user, new DIFTrace(),
				stage);
		String suffix = "_AP" + request.getParameter("_AP_") + "MD" + request.getParameter("_MD_") + "SR"
				+ request.getParameter("_SR_") + "ST" + request.getParameter("_ST_");
		request.setAttribute("difCtx" + suffix, context);
		request.setAttribute("XmlDom" + suffix, context.getXMLDocument());

		if (AJAX_PLUGIN.equals(request.getParameter("_CPI_"))) {
			runAjaxMethod(stage, context, request.getParameter("AJAXMETHOD"), response);
			return;
		}
		if (request.getParameter("DIFINCLUDE") == null) {
			History history = (History) httpSession.getAttribute(DIFSessionKeys.HISTORY_KEY.getKey());
			if (history == null) {
				history = new History();
				httpSession.setAttribute(DIFSessionKeys.HISTORY_KEY.getKey(), history);
			}
			history.visit(new Callback(provider, application, media, service, stageId, pageParameters),
					request.getParameter("backSignal") != null);
		}

		String error = runStage(stage, context);
		if (error != null) {
			forwardError(request, response, error);
			return;
		}
		String view = stage.getStageData().getView();
		if (difRequest.getConfig() != null && stage.getStageConfigData().getView() != null)
			view = stage.getStageConfigData().getView();
		request.getRequestDispatcher(view).forward(request, response);
	}

	/**
	 * Signs the user in when the request brings a valid login and password.
	 *
	 * @return the signed-in user, or null
	 */
	private DIFUser signIn(HttpServletRequest request, HttpSession session) throws ServletException {
		DIFUser user = (DIFUser) session.getAttribute(DIFSessionKeys.USER_KEY.getKey());
		String login = request.getParameter(USER_PARAMETER);
		if (user != null || login == null)
			return user;
		IIdentityManager identityManager = DIFIoCRegistry.getRegistry().getImplementation(IIdentityManager.class);
		try {
			if (identityManager.isIdentityValid(login, request.getParameter(PASSWORD_PARAMETER))) {
				IDIFUser identity = identityManager.getUser(login);
				user = new DIFUser(login, identity.getName(), identity.getGroupIDs());
				session.setAttribute(DIFSessionKeys.USER_KEY.getKey(), user);
			} else {
				request.setAttribute("LOGIN_ERROR", "Utilizador ou palavra-passe errados.");
			}
		} catch (IdentityManagerException e) {
			throw new ServletException(e.getMessage(), e);
		}
		return user;
	}
}
