/*
 * Requirement module that redirects a student to the BoletimMatricula page, carrying the enrolment
 * data that identifies the request. inicialization must run first: it stores the context map and
 * builds data as "codigoLectivo-codigoMatricula-tpMatricula", and getUrl and the Pedido lookup
 * both read that value. isRequirementToProcess decides whether the requirement applies, based on
 * the student's registration type and, when the context flag asks for it, the protected status of
 * the student and of the linked individual. processRequirementValidations marks the requirement
 * valid only when a matching Pedido of type ALTERACAO_DADOS_ALUNO exists in state P or A.
 */
package modules.requirements.implementation.sianet.fichaaluno_novo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import modules.requirements.interfaces.RequirementModule;

import pt.bratevex.dif.dem.annotations.siges.ISIGESInstanceInitializer;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.model.dataset.Filter;
import pt.bratevex.dif.model.dataset.FilterType;
import pt.bratevex.dif.model.dataset.JoinType;
import pt.bratevex.dif.model.dataset.Query;
import pt.bratevex.siges.model.ISIGESInstance;
import pt.bratevex.siges.model.data.cse.Alunos;
import pt.bratevex.siges.model.data.siges.Pedido;
import pt.bratevex.utils.ldap.exception.LDAPOperationException;

import tasks.sianet.requirement.engine.Engine;
import tasks.sianet.requirement.engine.EngineValues;

public class RequirementImpl implements RequirementModule {

    /** The name of the class. */
    public static final String   name                    = "FICHA_DO_ALUNO_V2";

    /** The message for not valid validation. */
    public static final String   NOT_VALID_MESSAGE       = "FICHAALUNOREQ";

    /** Type of request */
    public static final String   TIPO_PEDIDO             = "ALTERACAO_DADOS_ALUNO";

    /** The URL to redirect. */
    public static final String   URL                     = "page?stage=BoletimMatricula&requirement=true";

    /** The message to display. **/
    public static final String   VALID_MESSAGE           = "FICHAALUNOREQ";

    /** The availability of the requirement based on the type of registration of the student **/
    private String               availability            = EngineValues.M.name() + "," + EngineValues.I.name();

    /** The context. */
    private Hashtable<String, String> context                 = new Hashtable<String, String>();

    /** The data. */
    private String               data;

    /** Variable of the All requirements implementations. **/
    HashMap<String, RequirementModule> implementations;

    /** The valid. */
    private boolean              isValid                 = true;

    @Override
    public boolean bypassDependencies() {
        return false;
    }

    @Override
    public String getAdicionalMessage() {
        return null;
    }

    @Override
    public String getAvailability() {
        return availability;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public ArrayList<String> getDependencies() {
        // A new empty list is returned on each call, so this requirement depends on no other
        // module.
        return new ArrayList<String>();
    }

    @Override
    public String getName() {

        return name;
    }

    @Override
    public String getUrl() {

        // For example, data "201920-1-M" yields
        // "page?stage=BoletimMatricula&requirement=true&requirementData=201920-1-M". Before
        // inicialization, data is null and Java string concatenation writes "null" in its place.
        return URL + "&requirementData=" + getData();
    }

    @Override
    public String getValidMessage(boolean valid) {
        // Both constants hold the same key, so the returned text is the same whichever value valid
        // has.
        if (valid) {
            return VALID_MESSAGE;
        } else {
            return NOT_VALID_MESSAGE;
        }

    }

    @Override
    public Engine.WindowType getWindowType() {

        return Engine.WindowType.REDIRECT;
    }

    @Override
    public void inicialization(Hashtable<String, String> context, HashMap<String, RequirementModule> implementations) {

        this.context = context;
        this.implementations = implementations;

        // A key missing from the context makes get return null, which is concatenated as the text
        // "null". For example, codigoLectivo "201920", codigoMatricula "1" and tpMatricula "M"
        // give "201920-1-M".
        setData(context.get("codigoLectivo") + "-" + context.get("codigoMatricula") + "-" + context.get("tpMatricula"));
    }

    @Override
    public boolean isExternal() {

        return false;
    }

    @Override
    public boolean isRequirementToProcess() throws LDAPOperationException {
        
        // when the prerequisite is ignored, protected students (or individuals) skip this requirement

        boolean ignorarPreRequisitoBoletimMatricula  = "true".equals(context.get("ignorarBoletimMatricula"));

        // The protection check runs only when the context value is exactly the string "true".
        if(ignorarPreRequisitoBoletimMatricula){
            try {
                ISIGESInstanceInitializer sigesProvider = DIFIoCRegistry
                        .getRegistry()
                        .getImplementation(ISIGESInstanceInitializer.class);
                ISIGESInstance sigesInstance = sigesProvider.getSIGESInstance(null);
                try {
                    // The student read is done inside a transaction that is committed after the
                    // lookup. On any error it is rolled back and rethrown wrapped, and the outer
                    // catch then discards it, so the method continues to the availability check.
                    sigesInstance.getSession().beginTransaction();

                    Query<Alunos> alunoQuery = sigesInstance.getCSE().getAlunosDataSet().query();
                    alunoQuery.addJoin(Alunos.FK().individuo(), JoinType.NORMAL);
                    alunoQuery.addFilter(new Filter("id.codeCurso", FilterType.EQUALS, context.get("codigoCurso")));
                    alunoQuery.addFilter(new Filter("id.codeAluno", FilterType.EQUALS, context.get("codigoAluno")));
                    Alunos aluno = alunoQuery.singleValue();

                    sigesInstance.getSession().getTransaction().commit();

                    // A value of "S" on either the student or the linked individual skips the
                    // requirement, whatever the registration type.
                    if( "S".equals(aluno.getProtegido().toString()) || "S".equals(aluno.getIndividuo().getProtegido().toString()))
                        return false;
                    }
                    catch (Exception e) {
                        sigesInstance.getSession().getTransaction().rollback();
                        throw new Exception(e);
                    }
                }
                catch (Exception e1) { }
            }

        String tipoInscricaoAluno = context.get("tpMatricula");
        // Uses a substring test on the comma-separated list. With the default "M,I", tpMatricula
        // "M" or "I" gives true and "E" gives false.
        return availability != null && availability.contains(tipoInscricaoAluno);

    }

    @Override
    public boolean isValid() {

        return isValid;
    }

    @Override
    public void processRequirementValidations() throws LDAPOperationException {
        try {
            // verify if exists a pending request for that year and aluno both with status of A or P;
            ISIGESInstanceInitializer sigesProvider = DIFIoCRegistry.getRegistry().getImplementation(ISIGESInstanceInitializer.class);
            ISIGESInstance sigesInstance;
            sigesInstance = sigesProvider.getSIGESInstance(null);
               try {
                  sigesInstance.getSession().beginTransaction();
                  Query<Pedido> queryPedido = sigesInstance.getSIGES().getPedidoDataSet().query();
                  // The request id is composed as course-student-year-enrolment, for example
                  // "12-345-201920-1". It must match together with the type, the data string and
                  // the state.
                  queryPedido.addFilter(new Filter("idPedido", FilterType.EQUALS, 
                          context.get("codigoCurso") + "-" +
                          context.get("codigoAluno") + "-" + 
                          context.get("codigoLectivo") +"-" + 
                          context.get("codigoMatricula")));
                  queryPedido.addFilter(new Filter("tipoPedido", FilterType.EQUALS, TIPO_PEDIDO));
                  queryPedido.addFilter(new Filter("dadosPedido", FilterType.EQUALS, this.getData()));
                  // Accepts requests whose estado is P or A.
                  queryPedido.addFilter(new Filter("estado", 
                          FilterType.IN, "P,A"));
                  // single value to check if exists more than on result on the dataset
                  Pedido pedido = queryPedido.singleValue();
                  // The outcome here becomes the result that isValid reports.
                  if( pedido != null){
                     this.setValid(true);
                  }
                  else{
                      this.setValid(false);
                  }
                  sigesInstance.getSession().getTransaction().commit();
               }
               catch(Exception e){
                   // Any exception, whether from the lookup or the commit, is rolled back here and
                   // then caught by the outer block, which sets isValid to false.
                   sigesInstance.getSession().getTransaction().rollback();
                   throw new Exception(e);
               }

        } catch (Exception e) {
            // If there's more than one result on the dataset
            // its a invalid request
           this.setValid(false);
        }

    }

    @Override
    public void setAvailability(String availability) {

        this.availability = availability;
    }

    @Override
    public void setData(String data) {

        this.data = data;
    }

    @Override
    public void setValid(boolean valid) {

        // The field starts as true, so isValid reports true until processRequirementValidations
        // has run.
        isValid = valid;

    }

    /**
     * The module holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void terminate() {}

}
