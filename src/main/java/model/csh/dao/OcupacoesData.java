package model.csh.dao;

/**
 * Data of the CSH (timetables and rooms) module, named in CSHFactory's signatures.
 */
public class OcupacoesData {
}
