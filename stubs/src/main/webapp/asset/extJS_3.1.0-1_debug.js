/*
 * STAND-IN for the development build of ExtJS 3.1's widgets (asset/extJS_3.1.0-1_debug.js, loaded in
 * development mode): it loads the same stand-in, asset/extJS_3.1.0-1.js, right after itself.
 */
document.write('<script type="text/javascript" src="' + document.currentScript.src.replace(/_debug\.js/, '.js') + '"><\/script>');
