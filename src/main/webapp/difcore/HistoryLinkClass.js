/*
 * HistoryLink: the way back to the stage the user came from (dif:back). The page declares
 *     back = new HistoryLink('DIFTasks?_AP_=..&_SR_=..&_MD_=..&_ST_=..&backSignal=ok&...');
 * and its link calls gotoBackLink(), that is back.submit(), which opens that stage again with its
 * parameters (backSignal tells the controller to step back in the history).
 */
function HistoryLink(url) {
	this.url = String(url);
}

HistoryLink.prototype.submit = function() {
	window.location.href = this.url;
};
