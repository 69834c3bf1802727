package viewhelper.util;

import java.util.ArrayList;

/**
 * Esta classe representa um conjunto chave-valor para poder ser carregado no
 * DataSource de uma li, select ou mtLi.
 * @deprecated
 */
@Deprecated
public final class SelectInputValues {

    /**
     * Esta classe e' uma inner class do SelectInputValues que visa
     * representar o par chave-valor.
     */
    public final class KeyValue {

        /**
         * A chave que deve ser possivel de se obter o respectivo valor.
         */
        String key = null;

        /**
         * O valor que esta associado a determinada chave.
         */
        String value = null;

        /**
         * Construtor do objeto K/V que vai ser inserido na lista da respetiva
         * tag.
         *
         * @param paramKey A chave que deve ser possivel de se obter o
         *                 respectivo valor.
         * @param paramValue O valor que esta associado a determinada chave.
         */
        public KeyValue(final String paramKey, final String paramValue) {
            // KeyValue is a non-static inner class, so each instance needs an enclosing
            // SelectInputValues.
            this.key = paramKey;
            this.value = paramValue;
        }

        /**
         * Metodo usado para obter a chave respectiva.
         *
         * @return A chave que deve ser possivel de se obter o respectivo valor.
         */
        public String getKey() {
            return key;
        }

        /**
         * Metodo usado para obter o valor associado a uma respetiva chave.
         *
         * @return O valor que esta associada a chave.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Lista que vai ser preenchida com os pares de k/v.
     */
    private ArrayList<KeyValue> values = new ArrayList<KeyValue>();

    /**
     * Construtor por omissao.
     */
    public SelectInputValues() {
    	// Por omissao
    }

    /**
     * Metodo usado para inserir um novo valor na tag li.
     *
     * @param key A chave que deve ser possivel de se obter o respectivo valor.
     * @param value O valor que esta associado a determinada chave.
     */
    public void add(final String key, final String value) {

        // Insertion order is kept, and duplicate keys are stored as separate entries.
        values.add(new KeyValue(key, value));
    }

    /**
     * Metodo usado para obter a lista de todos os pares de k/v que se
     * encontram na tag.
     *
     * @return lista com todos os pares de k/v.
     */
    public ArrayList<KeyValue> getList() {
        // Returns the internal list, so changes made by the caller change this object.
        return values;
    }
}
