-- Stand-in schema of the basic-data tables that the balance code (GlBalanceDMO) reads and no other schema file creates.
-- Former versions of subjects (the subject versions that were replaced).
create table if not exists bd_accsubj_histry (pk_accsubj varchar(20), subjcode varchar(40), pk_glorgbook varchar(20), pk_accsubj_histry varchar(20), subjname varchar(200), dispname varchar(400), cashbankflag int, accremove varchar(1), beginyear varchar(4), beginperiod varchar(2), endyear varchar(4), endperiod varchar(2));
