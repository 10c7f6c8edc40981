-- Stand-in schema of the basic-data module's settlement types, which the inter-company contrast (CorpcontrastAllBO) reads.
create table if not exists bd_balatype (pk_balatype varchar(20) primary key, pk_corp varchar(20), balancode varchar(40), balanname varchar(200));
