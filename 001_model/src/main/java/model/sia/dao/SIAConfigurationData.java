package model.sia.dao;

/**
 * Holds the SIA configuration row. Every value is a String: dates arrive already formatted as
 * dd-MM-yyyy HH24:MI:ss, the flags hold S or N, and lists are comma separated. Each property is
 * named after a column alias of SIAConfigurationOracleHome's query.
 */
public class SIAConfigurationData {

	private String alteracaoAcesso;
	private String alteracaoPlano;
	private String ectsModular;
	private String alteracaoASCur;
	private String ambitoASCur;
	private String alteracaoTipoAluno;
	private String alteracaoRamo;
	private String anoLectivo;
	private String impressaoAuto;
	private String impressaoDuplicado;
	private String imprimirDocInsc;
	private String imprimirDuplicadoRefMB;
	private String imprimirRefMB;
	private String inscricaoAdiantadas;
	private String inscricaoExtraCur;
	private String inscComInterrupcao;
	private String mostraHistorico;
	private String tipoValidacaoDivida;
	private String rejeitarInscricao;
	private String tornarDefenitivas;
	private String dataInicial;
	private String dataFinal;
	private String periodosDisponiveis;
	private String graus;
	private String grausPreparacao;
	private String autoCaixa;
	private String filtrarCiclo;
	private String ignorarPrenchBoletimMatr;
	private String multInstExtraCurriculares;
	private String copiarHistorico;
	private String gerarPropinas;
	private String autoAtribTurmas;
	private String gerarCC;
	private String utilizarCursoTurmas;
	private String atribuirRefMB;
	private String gerarFactura;
	private String gerarFacturaPrest;
	private String calculaPropinasSemValidacao;
	private String modoEscolhaTurmas;
	private String escolhaTurmasIncrDef;
	private String baseAtribTurmas;
	private String diasAvisoIniInsc;
	private String diasAvisoFimInsc;
	private String turmasAcesso;
	private String escolherTurmaAcesso;
	private String utilizarRegimeTurmas;
	private String atribPrimeiraDisp;
	private String atribTurmaDisAnoAluno;
	private String atribTurmaDisAdiantadas;
	private String turmaAcessoExclusiva;
	private String trancarTurmasAtrib;
	private String alteracaoRegime;
	private String periodoIncricaoTurmas;
	private String periodoEntreIscrEscTurmas;
	private String dataInicioTurmas;
	private String dataFimTurmas;
	private String escTurmasImpComprovativo;
	private String escTurmasImpComprovativoDup;
	private String escTurmasImpPlanoPag;
	private String escTurmasImpHorario;
	private String alteracaoTurmaUnica;
	private String impressaoHorario;
	private String inscricaoTopologias;
	private String autoASCur;
	private String alteracaoRegimeEstudo;
	private String situacoesAlunoExclusao;
	private String sitAlunoExclPrep;
	private String sitAlunoExclHistAnt;
	private String tiposAlunoExclHistAnt;
	private String exclASHistAntUltPlanEst;
	private String ambitoAltTurmaAcesso;
	private String actListaTurAutoriz;
	private String ambitoAltTurmaUnica;
	private String ambitoAltTegimeFrequencia;
	private String ambitoAltRegEstudos;
	private String ambitoAltPlano;
	private String ambitoAltRamo;
	private String ambitoAltTipoAluno;
	private String ambitoEscolhaTurmas;
	private String ambitoEscolhaTurmasDefinitivas;
	private String dtPreparacaoInicial;
	private String dtPreparacaoFinal;
	private String periodoPreparacao;
	private String dtReinscInicial;
	private String dtReinscFinal;
	private String periodoReinscricao;
	private String periodoAntesReinscricao;
	private String periodo;
	private String descricaoPeriodo;
	private String permFinSemDisciplinas;
	private String diasUteisAposInscricao;
	private String maxAltPermitidas;
	private String alterarTodasTurmasReinscricao;
	private String exePrepMat;
	private String mostraHistReinsc;
	private String tipoAlunoInscricao;
	private String prepMatAlteracaoregEstudo;
	private String prepMatAmbitoAltRegEstd;

	public String getAlteracaoAcesso() {
		return alteracaoAcesso;
	}
	public String getAlteracaoPlano() {
		return alteracaoPlano;
	}
	public String getEctsModular() {
		return ectsModular;
	}
	public String getAlteracaoASCur() {
		return alteracaoASCur;
	}
	public String getAmbitoASCur() {
		return ambitoASCur;
	}
	public String getAlteracaoTipoAluno() {
		return alteracaoTipoAluno;
	}
	public String getAlteracaoRamo() {
		return alteracaoRamo;
	}
	public String getAnoLectivo() {
		return anoLectivo;
	}
	public String getImpressaoAuto() {
		return impressaoAuto;
	}
	public String getImpressaoDuplicado() {
		return impressaoDuplicado;
	}
	public String getImprimirDocInsc() {
		return imprimirDocInsc;
	}
	public String getImprimirDuplicadoRefMB() {
		return imprimirDuplicadoRefMB;
	}
	public String getImprimirRefMB() {
		return imprimirRefMB;
	}
	public String getInscricaoAdiantadas() {
		return inscricaoAdiantadas;
	}
	public String getInscricaoExtraCur() {
		return inscricaoExtraCur;
	}
	public String getInscComInterrupcao() {
		return inscComInterrupcao;
	}
	public String getMostraHistorico() {
		return mostraHistorico;
	}
	public String getTipoValidacaoDivida() {
		return tipoValidacaoDivida;
	}
	public String getRejeitarInscricao() {
		return rejeitarInscricao;
	}
	public String getTornarDefenitivas() {
		return tornarDefenitivas;
	}
	public String getDataInicial() {
		return dataInicial;
	}
	public String getDataFinal() {
		return dataFinal;
	}
	public String getPeriodosDisponiveis() {
		return periodosDisponiveis;
	}
	public String getGraus() {
		return graus;
	}
	public String getGrausPreparacao() {
		return grausPreparacao;
	}
	public String getAutoCaixa() {
		return autoCaixa;
	}
	public String getFiltrarCiclo() {
		return filtrarCiclo;
	}
	public String getIgnorarPrenchBoletimMatr() {
		return ignorarPrenchBoletimMatr;
	}
	public String getMultInstExtraCurriculares() {
		return multInstExtraCurriculares;
	}
	public String getCopiarHistorico() {
		return copiarHistorico;
	}
	public String getGerarPropinas() {
		return gerarPropinas;
	}
	public String getAutoAtribTurmas() {
		return autoAtribTurmas;
	}
	public String getGerarCC() {
		return gerarCC;
	}
	public String getUtilizarCursoTurmas() {
		return utilizarCursoTurmas;
	}
	public String getAtribuirRefMB() {
		return atribuirRefMB;
	}
	public String getGerarFactura() {
		return gerarFactura;
	}
	public String getGerarFacturaPrest() {
		return gerarFacturaPrest;
	}
	public String getCalculaPropinasSemValidacao() {
		return calculaPropinasSemValidacao;
	}
	public String getModoEscolhaTurmas() {
		return modoEscolhaTurmas;
	}
	public String getEscolhaTurmasIncrDef() {
		return escolhaTurmasIncrDef;
	}
	public String getBaseAtribTurmas() {
		return baseAtribTurmas;
	}
	public String getDiasAvisoIniInsc() {
		return diasAvisoIniInsc;
	}
	public String getDiasAvisoFimInsc() {
		return diasAvisoFimInsc;
	}
	public String getTurmasAcesso() {
		return turmasAcesso;
	}
	public String getEscolherTurmaAcesso() {
		return escolherTurmaAcesso;
	}
	public String getUtilizarRegimeTurmas() {
		return utilizarRegimeTurmas;
	}
	public String getAtribPrimeiraDisp() {
		return atribPrimeiraDisp;
	}
	public String getAtribTurmaDisAnoAluno() {
		return atribTurmaDisAnoAluno;
	}
	public String getAtribTurmaDisAdiantadas() {
		return atribTurmaDisAdiantadas;
	}
	public String getTurmaAcessoExclusiva() {
		return turmaAcessoExclusiva;
	}
	public String getTrancarTurmasAtrib() {
		return trancarTurmasAtrib;
	}
	public String getAlteracaoRegime() {
		return alteracaoRegime;
	}
	public String getPeriodoIncricaoTurmas() {
		return periodoIncricaoTurmas;
	}
	public String getPeriodoEntreIscrEscTurmas() {
		return periodoEntreIscrEscTurmas;
	}
	public String getDataInicioTurmas() {
		return dataInicioTurmas;
	}
	public String getDataFimTurmas() {
		return dataFimTurmas;
	}
	public String getEscTurmasImpComprovativo() {
		return escTurmasImpComprovativo;
	}
	public String getEscTurmasImpComprovativoDup() {
		return escTurmasImpComprovativoDup;
	}
	public String getEscTurmasImpPlanoPag() {
		return escTurmasImpPlanoPag;
	}
	public String getEscTurmasImpHorario() {
		return escTurmasImpHorario;
	}
	public String getAlteracaoTurmaUnica() {
		return alteracaoTurmaUnica;
	}
	public String getImpressaoHorario() {
		return impressaoHorario;
	}
	public String getInscricaoTopologias() {
		return inscricaoTopologias;
	}
	public String getAutoASCur() {
		return autoASCur;
	}
	public String getAlteracaoRegimeEstudo() {
		return alteracaoRegimeEstudo;
	}
	public String getSituacoesAlunoExclusao() {
		return situacoesAlunoExclusao;
	}
	public String getSitAlunoExclPrep() {
		return sitAlunoExclPrep;
	}
	public String getSitAlunoExclHistAnt() {
		return sitAlunoExclHistAnt;
	}
	public String getTiposAlunoExclHistAnt() {
		return tiposAlunoExclHistAnt;
	}
	public String getExclASHistAntUltPlanEst() {
		return exclASHistAntUltPlanEst;
	}
	public String getAmbitoAltTurmaAcesso() {
		return ambitoAltTurmaAcesso;
	}
	public String getActListaTurAutoriz() {
		return actListaTurAutoriz;
	}
	public String getAmbitoAltTurmaUnica() {
		return ambitoAltTurmaUnica;
	}
	public String getAmbitoAltTegimeFrequencia() {
		return ambitoAltTegimeFrequencia;
	}
	public String getAmbitoAltRegEstudos() {
		return ambitoAltRegEstudos;
	}
	public String getAmbitoAltPlano() {
		return ambitoAltPlano;
	}
	public String getAmbitoAltRamo() {
		return ambitoAltRamo;
	}
	public String getAmbitoAltTipoAluno() {
		return ambitoAltTipoAluno;
	}
	public String getAmbitoEscolhaTurmas() {
		return ambitoEscolhaTurmas;
	}
	public String getAmbitoEscolhaTurmasDefinitivas() {
		return ambitoEscolhaTurmasDefinitivas;
	}
	public String getDtPreparacaoInicial() {
		return dtPreparacaoInicial;
	}
	public String getDtPreparacaoFinal() {
		return dtPreparacaoFinal;
	}
	public String getPeriodoPreparacao() {
		return periodoPreparacao;
	}
	public String getDtReinscInicial() {
		return dtReinscInicial;
	}
	public String getDtReinscFinal() {
		return dtReinscFinal;
	}
	public String getPeriodoReinscricao() {
		return periodoReinscricao;
	}
	public String getPeriodoAntesReinscricao() {
		return periodoAntesReinscricao;
	}
	public String getPeriodo() {
		return periodo;
	}
	public String getDescricaoPeriodo() {
		return descricaoPeriodo;
	}
	public String getPermFinSemDisciplinas() {
		return permFinSemDisciplinas;
	}
	public String getDiasUteisAposInscricao() {
		return diasUteisAposInscricao;
	}
	public String getMaxAltPermitidas() {
		return maxAltPermitidas;
	}
	public String getAlterarTodasTurmasReinscricao() {
		return alterarTodasTurmasReinscricao;
	}
	public String getExePrepMat() {
		return exePrepMat;
	}
	public String getMostraHistReinsc() {
		return mostraHistReinsc;
	}
	public String getTipoAlunoInscricao() {
		return tipoAlunoInscricao;
	}
	public String getPrepMatAlteracaoregEstudo() {
		return prepMatAlteracaoregEstudo;
	}
	public String getPrepMatAmbitoAltRegEstd() {
		return prepMatAmbitoAltRegEstd;
	}
	public void setAlteracaoAcesso(String alteracaoAcesso) {
		this.alteracaoAcesso = alteracaoAcesso;
	}
	public void setAlteracaoPlano(String alteracaoPlano) {
		this.alteracaoPlano = alteracaoPlano;
	}
	public void setEctsModular(String ectsModular) {
		this.ectsModular = ectsModular;
	}
	public void setAlteracaoASCur(String alteracaoASCur) {
		this.alteracaoASCur = alteracaoASCur;
	}
	public void setAmbitoASCur(String ambitoASCur) {
		this.ambitoASCur = ambitoASCur;
	}
	public void setAlteracaoTipoAluno(String alteracaoTipoAluno) {
		this.alteracaoTipoAluno = alteracaoTipoAluno;
	}
	public void setAlteracaoRamo(String alteracaoRamo) {
		this.alteracaoRamo = alteracaoRamo;
	}
	public void setAnoLectivo(String anoLectivo) {
		this.anoLectivo = anoLectivo;
	}
	public void setImpressaoAuto(String impressaoAuto) {
		this.impressaoAuto = impressaoAuto;
	}
	public void setImpressaoDuplicado(String impressaoDuplicado) {
		this.impressaoDuplicado = impressaoDuplicado;
	}
	public void setImprimirDocInsc(String imprimirDocInsc) {
		this.imprimirDocInsc = imprimirDocInsc;
	}
	public void setImprimirDuplicadoRefMB(String imprimirDuplicadoRefMB) {
		this.imprimirDuplicadoRefMB = imprimirDuplicadoRefMB;
	}
	public void setImprimirRefMB(String imprimirRefMB) {
		this.imprimirRefMB = imprimirRefMB;
	}
	public void setInscricaoAdiantadas(String inscricaoAdiantadas) {
		this.inscricaoAdiantadas = inscricaoAdiantadas;
	}
	public void setInscricaoExtraCur(String inscricaoExtraCur) {
		this.inscricaoExtraCur = inscricaoExtraCur;
	}
	public void setInscComInterrupcao(String inscComInterrupcao) {
		this.inscComInterrupcao = inscComInterrupcao;
	}
	public void setMostraHistorico(String mostraHistorico) {
		this.mostraHistorico = mostraHistorico;
	}
	public void setTipoValidacaoDivida(String tipoValidacaoDivida) {
		this.tipoValidacaoDivida = tipoValidacaoDivida;
	}
	public void setRejeitarInscricao(String rejeitarInscricao) {
		this.rejeitarInscricao = rejeitarInscricao;
	}
	public void setTornarDefenitivas(String tornarDefenitivas) {
		this.tornarDefenitivas = tornarDefenitivas;
	}
	public void setDataInicial(String dataInicial) {
		this.dataInicial = dataInicial;
	}
	public void setDataFinal(String dataFinal) {
		this.dataFinal = dataFinal;
	}
	public void setPeriodosDisponiveis(String periodosDisponiveis) {
		this.periodosDisponiveis = periodosDisponiveis;
	}
	public void setGraus(String graus) {
		this.graus = graus;
	}
	public void setGrausPreparacao(String grausPreparacao) {
		this.grausPreparacao = grausPreparacao;
	}
	public void setAutoCaixa(String autoCaixa) {
		this.autoCaixa = autoCaixa;
	}
	public void setFiltrarCiclo(String filtrarCiclo) {
		this.filtrarCiclo = filtrarCiclo;
	}
	public void setIgnorarPrenchBoletimMatr(String ignorarPrenchBoletimMatr) {
		this.ignorarPrenchBoletimMatr = ignorarPrenchBoletimMatr;
	}
	public void setMultInstExtraCurriculares(String multInstExtraCurriculares) {
		this.multInstExtraCurriculares = multInstExtraCurriculares;
	}
	public void setCopiarHistorico(String copiarHistorico) {
		this.copiarHistorico = copiarHistorico;
	}
	public void setGerarPropinas(String gerarPropinas) {
		this.gerarPropinas = gerarPropinas;
	}
	public void setAutoAtribTurmas(String autoAtribTurmas) {
		this.autoAtribTurmas = autoAtribTurmas;
	}
	public void setGerarCC(String gerarCC) {
		this.gerarCC = gerarCC;
	}
	public void setUtilizarCursoTurmas(String utilizarCursoTurmas) {
		this.utilizarCursoTurmas = utilizarCursoTurmas;
	}
	public void setAtribuirRefMB(String atribuirRefMB) {
		this.atribuirRefMB = atribuirRefMB;
	}
	public void setGerarFactura(String gerarFactura) {
		this.gerarFactura = gerarFactura;
	}
	public void setGerarFacturaPrest(String gerarFacturaPrest) {
		this.gerarFacturaPrest = gerarFacturaPrest;
	}
	public void setCalculaPropinasSemValidacao(String calculaPropinasSemValidacao) {
		this.calculaPropinasSemValidacao = calculaPropinasSemValidacao;
	}
	public void setModoEscolhaTurmas(String modoEscolhaTurmas) {
		this.modoEscolhaTurmas = modoEscolhaTurmas;
	}
	public void setEscolhaTurmasIncrDef(String escolhaTurmasIncrDef) {
		this.escolhaTurmasIncrDef = escolhaTurmasIncrDef;
	}
	public void setBaseAtribTurmas(String baseAtribTurmas) {
		this.baseAtribTurmas = baseAtribTurmas;
	}
	public void setDiasAvisoIniInsc(String diasAvisoIniInsc) {
		this.diasAvisoIniInsc = diasAvisoIniInsc;
	}
	public void setDiasAvisoFimInsc(String diasAvisoFimInsc) {
		this.diasAvisoFimInsc = diasAvisoFimInsc;
	}
	public void setTurmasAcesso(String turmasAcesso) {
		this.turmasAcesso = turmasAcesso;
	}
	public void setEscolherTurmaAcesso(String escolherTurmaAcesso) {
		this.escolherTurmaAcesso = escolherTurmaAcesso;
	}
	public void setUtilizarRegimeTurmas(String utilizarRegimeTurmas) {
		this.utilizarRegimeTurmas = utilizarRegimeTurmas;
	}
	public void setAtribPrimeiraDisp(String atribPrimeiraDisp) {
		this.atribPrimeiraDisp = atribPrimeiraDisp;
	}
	public void setAtribTurmaDisAnoAluno(String atribTurmaDisAnoAluno) {
		this.atribTurmaDisAnoAluno = atribTurmaDisAnoAluno;
	}
	public void setAtribTurmaDisAdiantadas(String atribTurmaDisAdiantadas) {
		this.atribTurmaDisAdiantadas = atribTurmaDisAdiantadas;
	}
	public void setTurmaAcessoExclusiva(String turmaAcessoExclusiva) {
		this.turmaAcessoExclusiva = turmaAcessoExclusiva;
	}
	public void setTrancarTurmasAtrib(String trancarTurmasAtrib) {
		this.trancarTurmasAtrib = trancarTurmasAtrib;
	}
	public void setAlteracaoRegime(String alteracaoRegime) {
		this.alteracaoRegime = alteracaoRegime;
	}
	public void setPeriodoIncricaoTurmas(String periodoIncricaoTurmas) {
		this.periodoIncricaoTurmas = periodoIncricaoTurmas;
	}
	public void setPeriodoEntreIscrEscTurmas(String periodoEntreIscrEscTurmas) {
		this.periodoEntreIscrEscTurmas = periodoEntreIscrEscTurmas;
	}
	public void setDataInicioTurmas(String dataInicioTurmas) {
		this.dataInicioTurmas = dataInicioTurmas;
	}
	public void setDataFimTurmas(String dataFimTurmas) {
		this.dataFimTurmas = dataFimTurmas;
	}
	public void setEscTurmasImpComprovativo(String escTurmasImpComprovativo) {
		this.escTurmasImpComprovativo = escTurmasImpComprovativo;
	}
	public void setEscTurmasImpComprovativoDup(String escTurmasImpComprovativoDup) {
		this.escTurmasImpComprovativoDup = escTurmasImpComprovativoDup;
	}
	public void setEscTurmasImpPlanoPag(String escTurmasImpPlanoPag) {
		this.escTurmasImpPlanoPag = escTurmasImpPlanoPag;
	}
	public void setEscTurmasImpHorario(String escTurmasImpHorario) {
		this.escTurmasImpHorario = escTurmasImpHorario;
	}
	public void setAlteracaoTurmaUnica(String alteracaoTurmaUnica) {
		this.alteracaoTurmaUnica = alteracaoTurmaUnica;
	}
	public void setImpressaoHorario(String impressaoHorario) {
		this.impressaoHorario = impressaoHorario;
	}
	public void setInscricaoTopologias(String inscricaoTopologias) {
		this.inscricaoTopologias = inscricaoTopologias;
	}
	public void setAutoASCur(String autoASCur) {
		this.autoASCur = autoASCur;
	}
	public void setAlteracaoRegimeEstudo(String alteracaoRegimeEstudo) {
		this.alteracaoRegimeEstudo = alteracaoRegimeEstudo;
	}
	public void setSituacoesAlunoExclusao(String situacoesAlunoExclusao) {
		this.situacoesAlunoExclusao = situacoesAlunoExclusao;
	}
	public void setSitAlunoExclPrep(String sitAlunoExclPrep) {
		this.sitAlunoExclPrep = sitAlunoExclPrep;
	}
	public void setSitAlunoExclHistAnt(String sitAlunoExclHistAnt) {
		this.sitAlunoExclHistAnt = sitAlunoExclHistAnt;
	}
	public void setTiposAlunoExclHistAnt(String tiposAlunoExclHistAnt) {
		this.tiposAlunoExclHistAnt = tiposAlunoExclHistAnt;
	}
	public void setExclASHistAntUltPlanEst(String exclASHistAntUltPlanEst) {
		this.exclASHistAntUltPlanEst = exclASHistAntUltPlanEst;
	}
	public void setAmbitoAltTurmaAcesso(String ambitoAltTurmaAcesso) {
		this.ambitoAltTurmaAcesso = ambitoAltTurmaAcesso;
	}
	public void setActListaTurAutoriz(String actListaTurAutoriz) {
		this.actListaTurAutoriz = actListaTurAutoriz;
	}
	public void setAmbitoAltTurmaUnica(String ambitoAltTurmaUnica) {
		this.ambitoAltTurmaUnica = ambitoAltTurmaUnica;
	}
	public void setAmbitoAltTegimeFrequencia(String ambitoAltTegimeFrequencia) {
		this.ambitoAltTegimeFrequencia = ambitoAltTegimeFrequencia;
	}
	public void setAmbitoAltRegEstudos(String ambitoAltRegEstudos) {
		this.ambitoAltRegEstudos = ambitoAltRegEstudos;
	}
	public void setAmbitoAltPlano(String ambitoAltPlano) {
		this.ambitoAltPlano = ambitoAltPlano;
	}
	public void setAmbitoAltRamo(String ambitoAltRamo) {
		this.ambitoAltRamo = ambitoAltRamo;
	}
	public void setAmbitoAltTipoAluno(String ambitoAltTipoAluno) {
		this.ambitoAltTipoAluno = ambitoAltTipoAluno;
	}
	public void setAmbitoEscolhaTurmas(String ambitoEscolhaTurmas) {
		this.ambitoEscolhaTurmas = ambitoEscolhaTurmas;
	}
	public void setAmbitoEscolhaTurmasDefinitivas(String ambitoEscolhaTurmasDefinitivas) {
		this.ambitoEscolhaTurmasDefinitivas = ambitoEscolhaTurmasDefinitivas;
	}
	public void setDtPreparacaoInicial(String dtPreparacaoInicial) {
		this.dtPreparacaoInicial = dtPreparacaoInicial;
	}
	public void setDtPreparacaoFinal(String dtPreparacaoFinal) {
		this.dtPreparacaoFinal = dtPreparacaoFinal;
	}
	public void setPeriodoPreparacao(String periodoPreparacao) {
		this.periodoPreparacao = periodoPreparacao;
	}
	public void setDtReinscInicial(String dtReinscInicial) {
		this.dtReinscInicial = dtReinscInicial;
	}
	public void setDtReinscFinal(String dtReinscFinal) {
		this.dtReinscFinal = dtReinscFinal;
	}
	public void setPeriodoReinscricao(String periodoReinscricao) {
		this.periodoReinscricao = periodoReinscricao;
	}
	public void setPeriodoAntesReinscricao(String periodoAntesReinscricao) {
		this.periodoAntesReinscricao = periodoAntesReinscricao;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public void setDescricaoPeriodo(String descricaoPeriodo) {
		this.descricaoPeriodo = descricaoPeriodo;
	}
	public void setPermFinSemDisciplinas(String permFinSemDisciplinas) {
		this.permFinSemDisciplinas = permFinSemDisciplinas;
	}
	public void setDiasUteisAposInscricao(String diasUteisAposInscricao) {
		this.diasUteisAposInscricao = diasUteisAposInscricao;
	}
	public void setMaxAltPermitidas(String maxAltPermitidas) {
		this.maxAltPermitidas = maxAltPermitidas;
	}
	public void setAlterarTodasTurmasReinscricao(String alterarTodasTurmasReinscricao) {
		this.alterarTodasTurmasReinscricao = alterarTodasTurmasReinscricao;
	}
	public void setExePrepMat(String exePrepMat) {
		this.exePrepMat = exePrepMat;
	}
	public void setMostraHistReinsc(String mostraHistReinsc) {
		this.mostraHistReinsc = mostraHistReinsc;
	}
	public void setTipoAlunoInscricao(String tipoAlunoInscricao) {
		this.tipoAlunoInscricao = tipoAlunoInscricao;
	}
	public void setPrepMatAlteracaoregEstudo(String prepMatAlteracaoregEstudo) {
		this.prepMatAlteracaoregEstudo = prepMatAlteracaoregEstudo;
	}
	public void setPrepMatAmbitoAltRegEstd(String prepMatAmbitoAltRegEstd) {
		this.prepMatAmbitoAltRegEstd = prepMatAmbitoAltRegEstd;
	}
}
